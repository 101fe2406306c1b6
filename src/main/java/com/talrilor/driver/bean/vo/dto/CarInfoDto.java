/*
 * Filled through setters and sent as an entry of CreateRouteDto's carLength or carType list;
 * dictionaryUuid has a setter but no getter.
 */
package com.talrilor.driver.bean.vo.dto;

/**
 * A car length ("0") or car type ("1") chosen for a route.
 */
public class CarInfoDto {
    /**
     * "0" marks a car length and "1" a car type.
     */
    private String dictionaryType;
    private String dictionaryUuid;
    private String dictionaryValue;

    public String getDictionaryType() {
        return dictionaryType;
    }

    public void setDictionaryType(String dictionaryType) {
        this.dictionaryType = dictionaryType;
    }

    public void setDictionaryUuid(String dictionaryUuid) {
        this.dictionaryUuid = dictionaryUuid;
    }

    public String getDictionaryValue() {
        return dictionaryValue;
    }

    public void setDictionaryValue(String dictionaryValue) {
        this.dictionaryValue = dictionaryValue;
    }
}
