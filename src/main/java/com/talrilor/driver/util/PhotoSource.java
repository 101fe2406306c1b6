/*
 * Two photo sources, camera and album, each mapped to a fixed Chinese label. Any unmatched value
 * keeps the default label 其他.
 */
package com.talrilor.driver.util;

import android.content.Context;

public enum PhotoSource {

    Camera, Album;


    public String getSourceName(Context context) {
        String name = "其他";
        switch (this) {
            case Camera:
                name = "拍照";
                break;
            case Album:
                name = "从手机相册选择";
                break;
        }
        return name;
    }
}
