package com.talrilor.driver.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CarSectionInputBean extends AbstractExpandableItem<CarSectionItemBean> implements MultiItemEntity {

    @Override
    public int getItemType() {
        // Type 4 must stay distinct from 0, 2 and 3, used by the sibling CarSection beans.
        return 4;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
