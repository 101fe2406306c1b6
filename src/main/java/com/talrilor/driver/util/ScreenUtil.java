package com.talrilor.driver.util;

import com.talrilor.driver.App;

public class ScreenUtil {

    public static int dip2px(float dp) {
        return Dev.dp2px(App.getContext(), dp);
    }

    /**
     * Dialogs take four fifths of the screen's width.
     */
    public static int getDialogWidth() {
        return App.getContext().getResources().getDisplayMetrics().widthPixels * 4 / 5;
    }
}
