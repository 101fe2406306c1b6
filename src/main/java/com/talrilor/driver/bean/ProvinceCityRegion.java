package com.talrilor.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A province of the region tree: label is its name, value its code.
 */
public class ProvinceCityRegion implements Serializable {
    private String label;
    private String value;
    private List<ServerCityBean> children;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public List<ServerCityBean> getChildren() {
        return children;
    }
}
