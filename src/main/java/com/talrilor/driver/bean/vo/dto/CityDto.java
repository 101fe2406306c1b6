package com.talrilor.driver.bean.vo.dto;

/**
 * A loading ("0") or unloading ("1") city of a route, by its region code.
 */
public class CityDto {
    private String cityType;
    private String cityUuid;
    private String cityName;

    public void setCityType(String cityType) {
        this.cityType = cityType;
    }

    public void setCityUuid(String cityUuid) {
        this.cityUuid = cityUuid;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }
}
