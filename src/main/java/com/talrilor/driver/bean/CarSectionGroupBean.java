/*
 * Level-1 group row whose expandable children are CarSectionItemBean options with check flags.
 * getSelectList reads the checked children back, and setSelectList checks the children whose value
 * matches a given item. Both methods rebuild sectionItemBeanList, so it holds only the latest
 * result.
 */
package com.talrilor.driver.bean;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

import com.talrilor.driver.adapter.CarTypeSelectAdapter;
import java.util.ArrayList;
import java.util.List;

/**
 * Group row (TYPE_LEVEL_GROUP) whose sub items are CarSectionItemBean options, each carrying a
 * check flag.
 */
public class CarSectionGroupBean extends AbstractExpandableItem<CarSectionItemBean> implements MultiItemEntity {

    private String uuid;
    private String dicId;
    private String dicName;
    private List<CarSectionItemBean> sectionItemBeanList;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getDicId() {
        return dicId;
    }

    public void setDicId(String dicId) {
        this.dicId = dicId;
    }

    public String getDicName() {
        return dicName;
    }

    public void setDicName(String dicName) {
        this.dicName = dicName;
    }

    @Override
    public int getItemType() {
        return CarTypeSelectAdapter.TYPE_LEVEL_GROUP;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    /**
     * Built fresh on each call, in sub-item order, from the check flags alone.
     */
    public List<CarSectionItemBean> getSelectList() {
        sectionItemBeanList = new ArrayList<>();
        for (CarSectionItemBean sectionItemBean : getSubItems()) {
            if (sectionItemBean.isCheck())
                sectionItemBeanList.add(sectionItemBean);
        }
        return sectionItemBeanList;
    }

    /**
     * Only sets flags and never clears them, so earlier checks remain; a null or empty list leaves
     * the flags unchanged. A child that matches two entries is added twice.
     */
    public void setSelectList(List<CarSectionItemBean> selectList) {
        sectionItemBeanList = new ArrayList<>();
        if (selectList != null && selectList.size() > 0) {
            for (CarSectionItemBean sectionItemBean : getSubItems()) {
                for (CarSectionItemBean item : selectList) {
                    // Matching is by value rather than identity, so items from another list
                    // instance still match.
                    if (sectionItemBean.getValue().equals(item.getValue())) {
                        sectionItemBean.setCheck(true);
                        sectionItemBeanList.add(sectionItemBean);
                    }
                }
            }
        }
    }

    public boolean isCarLength() {
        // The literal is the receiver, so a null dicName gives false.
        return "车长".equals(getDicName());
    }

    public boolean isCarType() {
        return "车型".equals(getDicName());
    }
}
