package com.talrilor.driver.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrilor.driver.adapter.CarTypeSelectAdapter;

public class CarSectionInputBean extends AbstractExpandableItem<CarSectionItemBean> implements MultiItemEntity {

    @Override
    public int getItemType() {
        // Must stay distinct from the types of the sibling CarSection beans.
        return CarTypeSelectAdapter.TYPE_INPUT;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
