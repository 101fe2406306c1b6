package com.talrilor.driver.ui;

import android.support.annotation.LayoutRes;

/**
 * Screen contract: getLayout names the layout resource, and initView sets up the views.
 */
public interface BaseUI {
    /**
     * This is the layout resource indicator
     */
    @LayoutRes
    int getLayout();
    void initView();
}
