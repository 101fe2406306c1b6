package com.talrilor.driver.util;

import android.content.pm.PackageManager;
import android.support.annotation.StringRes;

import com.talrilor.driver.App;

/**
 * Resources and package info of the app, without a Context at the call site.
 */
public class ResouceUtils {

    public static String getString(@StringRes int id, Object... args) {
        return App.getContext().getString(id, args);
    }

    public static String getPackageName() {
        return App.getContext().getPackageName();
    }

    public static String getVersionName() {
        try {
            return App.getContext().getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
