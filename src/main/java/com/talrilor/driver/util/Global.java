/*
 * Caches the province/city/region list and its map version in static fields backed by AppConfig,
 * and sends action broadcasts that can carry optional Bundle extras. Getters read from AppConfig
 * on first access and keep the result. Setters update the cache first and then persist, returning
 * AppConfig's commit result. Three of the four broadcasts are addressed to
 * ValidityBroadcastReceiver; the token one is not.
 */
package com.talrilor.driver.util;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.google.gson.reflect.TypeToken;
import com.talrilor.driver.App;
import com.talrilor.driver.bean.ProvinceCityRegion;
import com.talrilor.driver.bean.app.AppConfig;
import com.talrilor.driver.broadcast.ValidityBroadcastReceiver;

import java.util.ArrayList;
import java.util.List;

public class Global {

    /**
     * Null until the first get or set; a set with null makes the next get reload.
     */
    private static List<ProvinceCityRegion> proCityRegionList;

    private static String mapVersion;

    @NonNull
    public static List<ProvinceCityRegion> getProCityRegionList() {
        // Reloads only while the cache is null, so a loaded empty list is kept and not re-read.
        if (null == proCityRegionList){
            proCityRegionList = AppConfig.getInstance().getSerializable(AppConfig.Filed.ProvinceCityMap,
                    new TypeToken<List<ProvinceCityRegion>>(){}.getType(), new ArrayList<ProvinceCityRegion>());
        }
        // Covers AppConfig returning null despite the default, so this getter never returns null.
        if (null == proCityRegionList) {proCityRegionList = new ArrayList<>();}
        return proCityRegionList;
    }

    public static boolean setProCityRegionList(List<ProvinceCityRegion> proCityRegionList) {
        // The cache changes even if the commit fails, so later reads in this process see the new
        // list either way.
        Global.proCityRegionList = proCityRegionList;
        return AppConfig.getInstance().commitSerializableList(AppConfig.Filed.ProvinceCityMap, proCityRegionList);
    }

    public static String getMapVersion() {
        // Unlike the region list, an empty string also counts as not loaded, so an empty saved
        // version is re-read from AppConfig on every call.
        if (TextUtils.isEmpty(mapVersion)){
            mapVersion = AppConfig.getInstance().getSerializable(AppConfig.Filed.ProvinceCityMapVersion, String.class);
        }
        return mapVersion;
    }

    public static boolean setMapVersion(String mapVersion) {
        Global.mapVersion = mapVersion;
        return AppConfig.getInstance().commitSerializable(AppConfig.Filed.ProvinceCityMapVersion, mapVersion);
    }

    /**
     * 登录过期
     */
    public static void goTokenToLoginActivity(Bundle bundle) {
        // No component is set, so any receiver registered for this action gets it.
        Intent intent = new Intent("driver_token_disable_broadcast");
        if (bundle != null){
            intent.putExtras(bundle);
        }
        App.getInstance().sendBroadcast(intent);
    }

    public static void goToLoginActivity(Bundle bundle) {
        Intent intent = new Intent("validity_broadcast");
        // The component is the app's package plus ValidityBroadcastReceiver's full class name, so
        // only that receiver is targeted. The auth and logout methods below use the same target
        // with different actions.
        intent.setComponent(new ComponentName(ResouceUtils.getPackageName(),
                ValidityBroadcastReceiver.class.getPackage().getName()+"."+ ValidityBroadcastReceiver.class.getSimpleName()));
        if (bundle != null){intent.putExtras(bundle);}
        App.getInstance().sendBroadcast(intent);
    }

    public static void goToAuthActivity(Bundle bundle) {
        Intent intent = new Intent("auth_broadcast");
        intent.setComponent(new ComponentName(ResouceUtils.getPackageName(),
                ValidityBroadcastReceiver.class.getPackage().getName()+"."+ ValidityBroadcastReceiver.class.getSimpleName()));
        if (bundle != null){intent.putExtras(bundle);}
        App.getInstance().sendBroadcast(intent);
    }

    public static void logoutToMainActivity(Bundle bundle) {
        Intent intent = new Intent("logout_broadcast");
        intent.setComponent(new ComponentName(ResouceUtils.getPackageName(),
                ValidityBroadcastReceiver.class.getPackage().getName()+"."+ ValidityBroadcastReceiver.class.getSimpleName()));
        if (bundle != null){intent.putExtras(bundle);}
        App.getInstance().sendBroadcast(intent);
    }
}
