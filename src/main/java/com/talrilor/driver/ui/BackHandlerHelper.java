package com.talrilor.driver.ui;

import android.support.v4.app.Fragment;

/**
 * Offers a back press to the visible child fragments that handle it.
 */
public class BackHandlerHelper {

    /**
     * True when a child fragment consumed the back press.
     */
    public static boolean handleBackPress(Fragment fragment) {
        for (Fragment child : fragment.getChildFragmentManager().getFragments()) {
            if (child instanceof FragmentBackHandler && child.isVisible()
                    && ((FragmentBackHandler) child).onBackPressed()) {
                return true;
            }
        }
        return false;
    }
}
