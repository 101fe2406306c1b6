package com.talrilor.driver.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The open activities, as BaseActivity registers them, so that all can be finished at once.
 */
public class ActivityFinishUtil {
    private static final List<Activity> activities = new ArrayList<>();

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    public static void finishAllActivity() {
        for (Activity activity : new ArrayList<>(activities)) {
            activity.finish();
        }
        activities.clear();
    }
}
