// Replacement for the in-house net.gtr.framework library (not served anywhere), written from the
// app's callers.
package net.gtr.framework.util;

import android.content.Context;
import android.widget.Toast;

/**
 * Toasts without a Context at the call site: the application calls init once.
 */
public final class ToastUtil {
    private static Context context;

    private ToastUtil() {
    }

    public static void init(Context appContext) {
        context = appContext.getApplicationContext();
    }

    public static void shortShow(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    public static void show(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
    }

    public static void show(int resId) {
        show(context.getString(resId));
    }
}
