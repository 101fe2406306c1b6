/*
 * Shows a small delete popup above an anchor view and forwards taps on its delete text to a
 * PopClickEvent. The constructor inflates and measures the content once, and show uses the
 * measured size to centre the popup over the anchor.
 */
package com.talrilor.driver.view;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.talrilor.driver.R;
import com.talrilor.driver.iinterface.PopClickEvent;

public class PopOption {
    private Context mContext;
    private PopupWindow popupWindow;
    private int popupWidth,popupHeight;
    private TextView deleteTv;
    private PopClickEvent mEvent;

    public PopOption(Context context){
        this.mContext = context;
        View view = LayoutInflater.from(mContext).inflate(R.layout.layout_delete,null);
        deleteTv = view.findViewById(R.id.tvDelete);
        popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // A zero measure spec is UNSPECIFIED, which gives the content its natural size before it
        // is attached; the position maths in show needs that size.
        view.measure(0,0);
        popupWidth = view.getMeasuredWidth();
        popupHeight = view.getMeasuredHeight();
    }

    // Shows the popup centred horizontally just above the anchor view
    public void show(View view){
        // The delete listener is attached here, so setOnPopClickEvent must be called before show.
        // A tap does not dismiss the popup by itself.
        initEvent();
        int[] lacation = new int[2];
        view.getLocationOnScreen(lacation);
        // For an anchor at x 100 and 200 wide with a popup 80 wide, x = 100 + 100 - 40 = 160. y is
        // the anchor's top minus the popup height.
        popupWindow.showAtLocation(view,Gravity.NO_GRAVITY,lacation[0] + view.getWidth() / 2 - popupWidth/2 , lacation[1] - popupHeight);
    }

    public void dismiss(){
        if (popupWindow != null){
            popupWindow.dismiss();
        }
    }

    public void setOnPopClickEvent(PopClickEvent event){
        this.mEvent = event;
    }

    private void initEvent(){
        if(mEvent != null){
            deleteTv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    mEvent.onDeleteClick();
                }
            });
        }
    }
}
