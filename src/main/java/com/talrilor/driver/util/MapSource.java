/*
 * Two map sources, each mapped to a fixed Chinese display name, with an empty string as the
 * fallback.
 */
package com.talrilor.driver.util;

import android.content.Context;

public enum MapSource {

    GAODE, BAIDO;


    public String getSourceName(Context context) {
        String name = "";
        switch (this) {
            case GAODE:
                name = "高德地图";
                break;
            case BAIDO:
                name = "百度地图";
                break;
        }
        return name;
    }
}
