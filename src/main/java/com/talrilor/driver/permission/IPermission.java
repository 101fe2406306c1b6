package com.talrilor.driver.permission;

import android.Manifest;

/**
 * Receives the answer of a PermissionCheck request, and names the permissions asked for.
 */
public interface IPermission {
    void permissionResultCallBack(Boolean result);

    default String[] getRequestPhone() {
        return new String[]{Manifest.permission.CALL_PHONE};
    }

    default String[] getRequestLocation() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION};
    }

    /**
     * Everything the app asks for at start.
     */
    default String[] requestAllPermission() {
        return new String[]{Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.CALL_PHONE, Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    }
}
