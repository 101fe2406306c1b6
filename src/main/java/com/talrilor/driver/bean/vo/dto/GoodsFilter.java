package com.talrilor.driver.bean.vo.dto;

/**
 * Query of the goods lists.
 */
public class GoodsFilter {
    private String status;

    public void setStatus(String status) {
        this.status = status;
    }
}
