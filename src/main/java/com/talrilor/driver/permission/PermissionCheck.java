/*
 * Requests Android runtime permissions through RxPermissions for an activity that this object
 * holds only weakly, so the checker itself does not keep the activity alive. Callers set an
 * IPermission callback with setPermissionImp, which returns this for chaining, and then start a
 * request. Results reach that callback through a ProgressObserverImplementation built on the same
 * activity, so the activity has to be an ApplicationObserverResourceHolder. Requests and checks
 * synchronize on one static lock shared by every instance.
 */
package com.talrilor.driver.permission;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;

import java.lang.ref.WeakReference;

import net.gtr.framework.rx.ApplicationObserverResourceHolder;
import net.gtr.framework.rx.ProgressObserverImplementation;

public class PermissionCheck {
    private WeakReference<Activity> mContext;
    private IPermission permissionImp;
    private static final Object OBJECT = new Object();

    public PermissionCheck(Activity activity) {
        mContext = new WeakReference<Activity>(activity);
    }

    public PermissionCheck(Fragment fragment) {
        // Captures the fragment's host activity now; if the fragment is not yet attached, the
        // reference holds null and later requests do nothing.
        mContext = new WeakReference<Activity>(fragment.getActivity());
    }

    public void startRequestAllPermission(String requestAll[]) {
        synchronized (OBJECT) {
            if (permissionImp == null) {
                throw new IllegalArgumentException("权限回调没有赋值");
            }
            // When the activity has been collected, nothing is requested and the callback is never
            // called.
            if (mContext.get() != null) {
                RxPermissions rxPermissions = new RxPermissions(mContext.get());
                // requestEach emits one result per name, so the callback runs once per permission
                // with that permission's own grant flag; two names give two calls.
                rxPermissions.requestEach(requestAll)
                        .subscribe(new ProgressObserverImplementation<Permission>((ApplicationObserverResourceHolder) mContext.get()) {
                            @Override
                            public void onNext(Permission permission) {
                                super.onNext(permission);
                                permissionImp.permissionResultCallBack(permission.granted);
                            }
                        });
            }
        }
    }

    public void startRequestOnlyGrantPermission(String requestPermission[]) {
        synchronized (OBJECT) {
            if (permissionImp == null) {
                throw new IllegalArgumentException("权限回调没有赋值");
            }
            if (mContext.get() != null) {
                RxPermissions rxPermissions = new RxPermissions(mContext.get());
                // request folds all names into one Boolean that is true only if every permission
                // is granted, so the callback runs once.
                rxPermissions.request(requestPermission)
                        .subscribe(new ProgressObserverImplementation<Boolean>((ApplicationObserverResourceHolder) mContext.get()) {
                            @Override
                            public void onNext(Boolean aBoolean) {
                                super.onNext(aBoolean);
                                permissionImp.permissionResultCallBack(aBoolean);
                            }
                        });
            }
        }
    }

    public boolean isGrantByPermission(String permission) {
        synchronized (OBJECT) {
            // A collected activity reads as not granted instead of failing.
            if (mContext.get() == null) return false;
            RxPermissions rxPermissions = new RxPermissions(mContext.get());
            return rxPermissions.isGranted(permission);
        }
    }

    public PermissionCheck setPermissionImp(IPermission permissionImp) {
        this.permissionImp = permissionImp;
        return this;
    }

    @Nullable
    public Activity getActivity() {
        return mContext.get();
    }

}
