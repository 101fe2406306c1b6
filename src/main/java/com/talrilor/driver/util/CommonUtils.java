package com.talrilor.driver.util;

import android.content.Context;
import android.content.pm.PackageManager;

import com.talrilor.driver.App;
import com.talrilor.driver.R;

import net.gtr.framework.util.Loger;
import net.gtr.framework.util.ToastUtil;

public class CommonUtils {

    /**
     * A call that could not be started, most often for want of the call permission.
     */
    public static void callPhoneNoPermisson(Exception e) {
        Loger.e(e.getMessage());
        ToastUtil.shortShow(App.getContext().getString(R.string.request_call_phone_permission_fail));
    }

    /**
     * Whether the app with this package is installed.
     */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
