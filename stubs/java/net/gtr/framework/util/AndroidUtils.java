// Replacement for the in-house net.gtr.framework library (not served anywhere), written from the
// app's callers.
package net.gtr.framework.util;

import android.app.Activity;
import android.os.SystemClock;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

public final class AndroidUtils {
    /**
     * Taps closer together than this count as one.
     */
    private static final long BLOCK_MILLIS = 500;
    private static long lastAccepted = -BLOCK_MILLIS;

    private AndroidUtils() {
    }

    /**
     * Double-tap guard: true when called again within BLOCK_MILLIS of the last accepted call.
     */
    public static synchronized boolean isBlocked() {
        long now = SystemClock.uptimeMillis();
        if (now - lastAccepted < BLOCK_MILLIS) {
            return true;
        }
        lastAccepted = now;
        return false;
    }

    public static void closeInputMethod(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Activity.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
        }
    }
}
