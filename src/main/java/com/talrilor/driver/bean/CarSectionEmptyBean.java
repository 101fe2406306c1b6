package com.talrilor.driver.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

public class CarSectionEmptyBean extends AbstractExpandableItem<CarSectionItemBean> implements MultiItemEntity {

    @Override
    public int getItemType() {
        // Type 2 must stay distinct from 0, 3 and 4, the types of the other CarSection beans in
        // the same adapter.
        return 2;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
