package com.talrilor.driver.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A city of the region tree: label is its name, value its code.
 */
public class ServerCityBean implements Serializable {
    private String label;
    private String value;
    private List<ServerDirect> children;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }

    public List<ServerDirect> getChildren() {
        return children;
    }
}
