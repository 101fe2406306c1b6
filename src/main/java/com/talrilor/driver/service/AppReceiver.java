/*
 * Reacts only to the boot-completed action and ignores every other action.
 * App.startForegroundService chooses the start call that suits the Android version.
 */
package com.talrilor.driver.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrilor.driver.App;

/**
 * Starts FrontService when the device has booted.
 */
public class AppReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_BOOT_COMPLETED.equals(intent.getAction())) {
            App.startForegroundService(context);
        }
    }
}
