/*
 * A selectable option whose check flag the selectors toggle. Every instance reports the same item
 * type, so a multi-type adapter draws each one with the level-item layout.
 */
package com.talrilor.driver.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrilor.driver.adapter.CarTypeSelectAdapter;

/**
 * One car length or car type option (TYPE_LEVEL_ITEM in the selectors) with its checked flag.
 */
public class CarSectionItemBean implements MultiItemEntity {
    private String uuid;
    private String value;
    /**
     * False on a new instance until setCheck is called.
     */
    private boolean check;

    @Override
    public int getItemType() {
        return CarTypeSelectAdapter.TYPE_LEVEL_ITEM;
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
