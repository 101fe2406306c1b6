/*
 * Mutable holder for a city's code and name, both public fields.
 */
package com.talrilor.driver.bean.address;

public class City {
    public String code;
    public String name;
}
