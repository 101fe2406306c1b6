package com.talrilor.driver.bean;

import com.cerno.core.android.BaseModel;

import java.util.List;

/**
 * One vehicle dictionary: "车长" (car lengths) or "车型" (car types) with its options.
 */
public class VehicleInfoBean extends BaseModel {
    private String uuid;
    private String dicId;
    private String dicName;
    private List<CarSectionItemBean> item;

    public String getUuid() {
        return uuid;
    }

    public String getDicId() {
        return dicId;
    }

    public String getDicName() {
        return dicName;
    }

    public List<CarSectionItemBean> getItem() {
        return item;
    }
}
