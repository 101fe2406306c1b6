/*
 * Server page of items with a total, a page size and a start page.
 */
package com.talrilor.driver.bean;

import com.cerno.core.android.BaseModel;

import java.util.List;

public class ServerListBean<T extends BaseModel> extends BaseModel {
    private int totalRow;
    private int pageRow;
    private int startPage;
    private List<T> list;

    public int getTotalRow() {
        return totalRow;
    }

    public List<T> getList() {
        return list;
    }

    /**
     * Fills the page from a local list: 3 items give totalRow 3, pageRow 100 and startPage 0.
     */
    public void testInit(List<T> list){
        this.list = list;
        pageRow = 100;
        startPage = 0;
        totalRow = list.size();
    }
}
