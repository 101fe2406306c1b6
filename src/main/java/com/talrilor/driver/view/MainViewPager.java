package com.talrilor.driver.view;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The pager of the waybill states; like the home pager, it changes pages only through its tabs.
 */
public class MainViewPager extends NoScrollViewPager {

    public MainViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
