/*
 * Builds in code a horizontal row holding a label that takes the spare width and a fixed arrow at
 * its right end. Only the two-argument constructor exists, so the row is made from layout XML.
 * attrs go to LinearLayout only and are not read here.
 */
package com.talrilor.driver.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A row with a label and an arrow; the label is reached through getTextView().
 */
public class CustomTextView extends LinearLayout {
    private final TextView textView;

    public CustomTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        textView = new TextView(context);
        // Width 0 with weight 1 makes the label fill what the arrow leaves, so long text wraps
        // instead of pushing the arrow out.
        addView(textView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView arrow = new TextView(context);
        arrow.setText("›");
        addView(arrow, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public TextView getTextView() {
        return textView;
    }
}
