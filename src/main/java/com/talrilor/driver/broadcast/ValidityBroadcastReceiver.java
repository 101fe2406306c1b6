/*
 * Maps the broadcast action to a screen and starts it in a new task, carrying over the incoming
 * extras. Any other action, or no action, does nothing. The logout case first clears the session
 * in preferences and in App and notifies the observers, then opens the main screen.
 */
package com.talrilor.driver.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.talrilor.driver.App;
import com.talrilor.driver.constant.MySharedPreferences;
import com.talrilor.driver.obsever.ReLoginInfoChangeManager;
import com.talrilor.driver.ui.activity.AuthIdCardActivity;
import com.talrilor.driver.ui.activity.LoginActivity;
import com.talrilor.driver.ui.activity.MainActivity;

/**
 * The broadcasts util/Global sends: "validity_broadcast" opens the login, "auth_broadcast" the
 * certification, "logout_broadcast" ends the session and returns to the main screen. Extras are
 * passed on.
 */
public class ValidityBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        Class<?> target;
        // String.valueOf turns a null action into "null", which matches no case, so the switch
        // cannot throw and falls to default.
        switch (String.valueOf(intent.getAction())) {
            case "validity_broadcast":
                target = LoginActivity.class;
                break;
            case "auth_broadcast":
                target = AuthIdCardActivity.class;
                break;
            case "logout_broadcast":
                // Clears the stored session, then the in-memory one, so the observers notified
                // next see a logged-out state.
                MySharedPreferences.getInstance().saveString("login_info", "");
                App.getInstance().setLoginResponse(null);
                App.getInstance().setPersonalInfo(null);
                ReLoginInfoChangeManager.getInstance().notifyAllChange();
                target = MainActivity.class;
                break;
            default:
                return;
        }
        Intent open = new Intent(context, target);
        if (intent.getExtras() != null) {
            open.putExtras(intent.getExtras());
        }
        // A receiver's context is not an activity, and starting an activity from such a context
        // requires FLAG_ACTIVITY_NEW_TASK.
        open.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(open);
    }
}
