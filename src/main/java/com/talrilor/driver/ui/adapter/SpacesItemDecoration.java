/*
 * Adds a fixed bottom gap under every RecyclerView item, given in dp and converted to pixels once.
 */
package com.talrilor.driver.ui.adapter;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.talrilor.driver.util.ScreenUtil;

/**
 * A gap of the given dp below each list card.
 */
public class SpacesItemDecoration extends RecyclerView.ItemDecoration {
    private final int space;

    public SpacesItemDecoration() {
        // The default gap is 8 dp.
        this(8);
    }

    public SpacesItemDecoration(int space) {
        this.space = ScreenUtil.dip2px(space);
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only bottom is set, so the first item has no gap above it and the last still gets one
        // below.
        outRect.bottom = space;
    }
}
