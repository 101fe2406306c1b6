package com.talrilor.driver.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One car length or car type option (type 1 in the selectors) with its checked flag.
 */
public class CarSectionItemBean implements MultiItemEntity {
    private String uuid;
    private String value;
    private boolean check;

    @Override
    public int getItemType() {
        return 1;
    }

    public String getUuid() {
        return uuid;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }

    public boolean isCheck() {
        return check;
    }

    public void setCheck(boolean check) {
        this.check = check;
    }
}
