package com.talrilor.driver.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.talrilor.driver.adapter.CarTypeSelectAdapter;

public class CarSectionEmptyBean extends AbstractExpandableItem<CarSectionItemBean> implements MultiItemEntity {

    @Override
    public int getItemType() {
        // Must stay distinct from the types of the other CarSection beans in the same adapter.
        return CarTypeSelectAdapter.TYPE_EMPTY;
    }

    @Override
    public int getLevel() {
        return 1;
    }
}
