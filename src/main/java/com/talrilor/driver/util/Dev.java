/*
 * Converts dp to pixels with the screen density.
 */
package com.talrilor.driver.util;

import android.content.Context;

public class Dev {

    /**
     * dp to whole pixels, rounded.
     */
    public static int dp2px(Context context, float dp) {
        // Adds 0.5 before truncating to round, e.g. 7 dp at density 1.5 gives 10.5 + 0.5 = 11 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
