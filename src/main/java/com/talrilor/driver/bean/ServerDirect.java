package com.talrilor.driver.bean;

import java.io.Serializable;

/**
 * A county of the region tree: label is its name, value its code.
 */
public class ServerDirect implements Serializable {
    private String label;
    private String value;

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
