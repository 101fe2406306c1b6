/*
 * Gives each cell half the spacing on every side, so two neighbours together leave the full
 * spacing between them, while the outer edges get only half.
 */
package com.talrilor.driver.decroration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Even spacing around the cells of a grid, in pixels.
 */
public class RecycleViewGridDivider extends RecyclerView.ItemDecoration {
    private final int spacing;

    public RecycleViewGridDivider(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Integer division: spacing 5 gives 2 on each side, so 4 pixels between cells.
        outRect.set(spacing / 2, spacing / 2, spacing / 2, spacing / 2);
    }
}
