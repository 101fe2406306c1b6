package com.talrilor.driver.bean;

import com.cerno.core.android.BaseModel;

/**
 * One saved route of the driver with the number of goods that match it.
 */
public class AllocationHallBean extends BaseModel {
    private String uuid;
    private String loadingCity;
    private String unloadingCity;
    private String carLength;
    private String carType;
    /**
     * An integer string.
     */
    private String goodsNumber;

    public String getUuid() {
        return uuid;
    }

    public String getLoadingCity() {
        return loadingCity;
    }

    public String getUnloadingCity() {
        return unloadingCity;
    }

    public String getCarLength() {
        return carLength;
    }

    public String getCarType() {
        return carType;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }
}
