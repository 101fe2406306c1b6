/*
 * One shared instance that reads and writes AppConfig's SharedPreferences, so keys used here share
 * one key space with AppConfig's own.
 */
package com.talrilor.driver.constant;

import com.talrilor.driver.bean.app.AppConfig;

/**
 * Plain values in the app's default preferences, the same store AppConfig keeps its JSON in.
 */
public class MySharedPreferences {
    private static final MySharedPreferences INSTANCE = new MySharedPreferences();

    public static MySharedPreferences getInstance() {
        return INSTANCE;
    }

    public String getString(String key, String def) {
        return AppConfig.getInstance().getSharedPreferences().getString(key, def);
    }

    public void saveString(String key, String value) {
        // apply writes to disk in the background, but a read right after in the same process
        // already sees the new value.
        AppConfig.getInstance().getSharedPreferences().edit().putString(key, value).apply();
    }

    public void saveLong(String key, long value) {
        AppConfig.getInstance().getSharedPreferences().edit().putLong(key, value).apply();
    }
}
