/*
 * Handles JPush broadcasts by intent action. Registration, custom messages, rich-push callbacks
 * and connection changes are only logged. A received notification whose extras carry messageType 2
 * triggers an audio-start broadcast to FrontServiceBroadCast. An opened notification launches a
 * detail or main screen chosen from messageType, and for type 3 isBackground decides whether the
 * main screen is brought up. All handling runs inside one catch-all, so a malformed broadcast is
 * logged instead of crashing the receiver.
 */
package com.talrilor.driver.receiver;

import android.app.ActivityManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.talrilor.driver.service.FrontServiceBroadCast;
import com.talrilor.driver.ui.activity.GoodsDetailActivity;
import com.talrilor.driver.ui.activity.MainActivity;
import com.talrilor.driver.ui.activity.WayBillDetailActivity;

import java.util.Iterator;
import java.util.List;

import net.gtr.framework.util.Loger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
    private static final String TAG = "JIGUANG-Example";
    /**
     * Finds this app's process by package name among the running processes. It returns true when
     * that process has any importance other than foreground, for example visible or service, and
     * false when it is foreground. If the process is not in the list, it returns false and is
     * treated as foreground.
     */
    public static boolean isBackground(Context context) {

        ActivityManager activityManager = (ActivityManager) context
                .getSystemService(Context.ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
                .getRunningAppProcesses();
        for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
            if (appProcess.processName.equals(context.getPackageName())) {
                Log.i(context.getPackageName(),
                        "此appimportace ="
                                + appProcess.importance
                                + ",context.getClass().getName()="
                                + context.getClass().getName());
                if (appProcess.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    Log.i(context.getPackageName(), "处于后台"
                            + appProcess.processName);
                    return true;
                } else {
                    Log.i(context.getPackageName(), "处于前台"
                            + appProcess.processName);
                    return false;
                }
            }
        }
        return false;
    }
    /**
     * Builds a readable dump of the extras: the notification id and connection flag use their
     * typed getters, the JSON extra is expanded into one line per inner key, and all other keys
     * use the generic get.
     */
    private static String printBundle(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        for (String key : bundle.keySet()) {
            if (key.equals("cn.jpush.android.NOTIFICATION_ID")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getInt(key));
            } else if (key.equals("cn.jpush.android.CONNECTION_CHANGE")) {
                sb.append("\nkey:" + key + ", value:" + bundle.getBoolean(key));
            } else if (key.equals("cn.jpush.android.EXTRA")) {
                // An empty or missing extra is logged and skipped, so that key writes no line.
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    Loger.i(TAG, "This message has no Extra data");
                    continue;
                }

                try {
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    Iterator<String> it = json.keys();

                    while (it.hasNext()) {
                        String myKey = it.next();
                        sb.append("\nkey:" + key + ", value: [" +
                                myKey + " - " + json.optString(myKey) + "]");
                    }
                } catch (JSONException e) {
                    Loger.e(TAG, "Get message extra JSON error!");
                }

            } else {
                sb.append("\nkey:" + key + ", value:" + bundle.get(key));
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try{
            // For actions that carry no extras the bundle can be null; a branch that reads it then
            // throws, and the outer catch logs the error.
            Bundle bundle = intent.getExtras();
            Loger.d("[MyReceiver] onReceive - " + intent.getAction());

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                Loger.d(TAG, "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                Loger.d(TAG, "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));

            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                Loger.d(TAG, "[MyReceiver] 接收到推送下来的通知");
                int notifcationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                Loger.d(TAG, "[MyReceiver] 接收到推送下来的通知的ID: " + notifcationId);
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                try {
                    // A non-JSON extra throws JSONException here, which is printed and ends
                    // handling without the audio broadcast.
                    JSONObject jo = new JSONObject(extras);
                    String messageType = jo.optString("messageType");
                    // Only messageType 2 starts the audio. The explicit component names
                    // FrontServiceBroadCast inside the app's package, so the broadcast is
                    // addressed to that receiver directly.
                    if (!TextUtils.isEmpty(messageType) && messageType.equals("2")) {
                        Intent itPlay = new Intent(FrontServiceBroadCast.Companion.getACTION_PLAY_AUDIO_START());
                        itPlay.setComponent(new ComponentName("com.talrilor.driver", FrontServiceBroadCast.class.getName()));
                        context.sendBroadcast(itPlay);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                Loger.d(TAG, "[MyReceiver] 用户点击打开了通知");

                //打开自定义的Activity
                String extras = bundle.getString("cn.jpush.android.EXTRA");
                String uuid = "";
                // This parse sits outside the inner try, so invalid extras here reach only the
                // outer handler, which logs the error and skips the launch.
                JSONObject jsonObject = new JSONObject(extras);
                Intent i = new Intent();
                try {
                    String messageType = jsonObject.optString("messageType");
                    Loger.d("[MyReceiver] 用户点击打开了通知" + messageType);
                    // messageType picks the target: 2 opens goods detail with goodsUuid, 1 and 5
                    // open waybill detail with wayBillUuid, and 3 opens the main screen only when
                    // the app is in the background.
                    if (!TextUtils.isEmpty(messageType) && messageType.equals("2")) {
                        uuid = jsonObject.optString("goodsUuid");
                        i.setClass(context, GoodsDetailActivity.class);
                    } else if (!TextUtils.isEmpty(messageType) && messageType.equals("1")) {
                        uuid = jsonObject.optString("wayBillUuid");
                        i.setClass(context, WayBillDetailActivity.class);
                    }else if (!TextUtils.isEmpty(messageType) && messageType.equals("3")) {
                        if (isBackground(context)){
                            i.setClass(context, MainActivity.class);
                        }
                    }else if (!TextUtils.isEmpty(messageType) && messageType.equals("5")) {
                        uuid = jsonObject.optString("wayBillUuid");
                        i.setClass(context, WayBillDetailActivity.class);
                    }
                } catch (Exception e) {
                    Loger.e(TAG + "--Unexpected: extras is not a valid json", e.getMessage());
                    return;
                }

                // order_id carries the goods or waybill uuid, or stays empty for the main screen;
                // from marks the launch as coming from a notification.
                i.putExtra("order_id", uuid);
                i.putExtra("from", "NOTIFICATION");
                // NEW_TASK is required because the receiver's context is not an activity.
                i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);//打开一个新的Activity
                context.startActivity(i);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                Loger.d(TAG, "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                // Reads the flag from the intent itself, defaulting to false when absent.
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                Loger.w(TAG, "[MyReceiver]" + intent.getAction() + " connected state change to " + connected);
            } else {
                Loger.d(TAG, "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        }catch (Exception e){
            Loger.e(TAG, "[MyReceiver] " + e);
        }
    }
}
