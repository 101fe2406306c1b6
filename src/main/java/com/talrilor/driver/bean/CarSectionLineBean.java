package com.talrilor.driver.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CarSectionLineBean extends AbstractExpandableItem<CarSectionItemBean> implements MultiItemEntity {

    @Override
    public int getLevel() {
        return 1;
    }

    @Override
    public int getItemType() {
        // Type 3 must stay distinct from 0, 2 and 4, used by the sibling CarSection beans.
        return 3;
    }
}
