// Replacement for RxPermissions 0.9.x (com.tbruyelle.rxpermissions2, not served here), written from
// the app's callers (permission/PermissionCheck): requests go through the platform's permission
// request and its result.
package com.tbruyelle.rxpermissions2;

public class Permission {
    public final String name;
    public final boolean granted;

    public Permission(String name, boolean granted) {
        this.name = name;
        this.granted = granted;
    }
}
