/*
 * Holds a total row count and a list of app items; createBy builds a new AppList by passing each
 * server item through a Converter and copying the server's total.
 */
package com.talrilor.driver.bean;

import android.support.annotation.NonNull;

import com.cerno.core.android.BaseModel;

import java.util.ArrayList;
import java.util.List;

/**
 * 将服务器返回的列表逐项转换为应用使用的列表
 */
public class AppList<T extends BaseModel> {
    private int totalRow;
    private List<T> list = new ArrayList<>() ;

    public int getTotalRow() {
        return totalRow;
    }

    /**
     * Never returns null: a null list is replaced by an empty one.
     */
    public @NonNull List<T> getList() {
        if(list == null) {
            list = new ArrayList<>();
        }
        return list;
    }

    public static interface Converter<T,S>{
        T createBy(S serverItem) throws Exception;
    }

    /**
     * The receiver is left untouched; an exception from the Converter stops conversion and
     * propagates.
     */
    public <S extends BaseModel> AppList<T> createBy(ServerListBean<S> serverBean,Converter<T,S> mConverter) throws Exception {
        List<S> serverList = serverBean.getList();
        AppList<T> appList = new AppList<T>();
        appList.totalRow = serverBean.getTotalRow();
        for(S serverItem : serverList){
            T appItem = (T)mConverter.createBy(serverItem);
            appList.list.add(appItem);
        }

        return appList;
    }
}
