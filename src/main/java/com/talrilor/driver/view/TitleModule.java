/*
 * A LinearLayout that inflates the top bar layout into itself and offers setters for the back
 * image, left text, centre title and a right-hand menu area. setTitleGravity decides whether the
 * left text or the centre title is shown. The left click listener is stored so showBackView can
 * reattach it after hideBackView has removed it from the image. Menus in the right area are keyed
 * by view id, so adding one with an existing id updates or replaces it instead of adding a
 * duplicate.
 */
package com.talrilor.driver.view;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.DrawableRes;
import android.support.annotation.IdRes;
import android.support.annotation.StringRes;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talrilor.driver.R;

import net.gtr.framework.util.Loger;

public class TitleModule extends LinearLayout {
    //toolbar
    View rlTitle;
    TextView mTvLeft, mTvTitleCenter;
    /**
     * Kept so showBackView can restore the image's listener after hideBackView cleared it.
     */
    private View.OnClickListener leftOnClickListener;
    private ImageView mImgBack; //返回键
    /**
     * Container for menu entries, each found again by the id given to addMenu.
     */
    ViewGroup mRightArea;

    public TitleModule(Context context) {
        super(context);
        initView(context);
    }


    public TitleModule(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public TitleModule(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    private void initView(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        assert inflater != null;
        // With attachToRoot true the inflated views become children of this layout, so the lookups
        // below search them.
        View view = inflater.inflate(R.layout.module_layout_top_bar, this, true);
        rlTitle = view.findViewById(R.id.rlTitle);
        mTvLeft = view.findViewById(R.id.tvTitleLeft);
        mTvTitleCenter = view.findViewById(R.id.tvTitleCenter);
        // Gives the centre title a fixed transition name so it can take part in shared-element
        // transitions.
        mTvTitleCenter.setTransitionName("shared_title");
        mImgBack = view.findViewById(R.id.ivBack);

        mRightArea = view.findViewById(R.id.toolbar_right_area);

        // Starts with the centre title shown and the left text gone.
        setTitleGravity(Gravity.CENTER_WITH_LEFT);
    }

    /**
     * An existing entry with this id is reused and only its icon and listener change, so repeated
     * calls never duplicate it; a new entry gets the id after inflation so later calls can find
     * it.
     */
    public void addMenu(@IdRes int menuId, @DrawableRes int menuResId, View.OnClickListener listener) {
        ViewGroup menu_item = mRightArea.findViewById(menuId);
        if (menu_item == null) {

            menu_item = (ViewGroup) LayoutInflater.from(mRightArea.getContext()).inflate(R.layout.layout_menu, mRightArea, false);
            ImageView icon = menu_item.findViewById(R.id.menu_icon);
            icon.setImageResource(menuResId);
            menu_item.setOnClickListener(listener);
            menu_item.setId(menuId);
            mRightArea.addView(menu_item);
        } else {
            ImageView icon = menu_item.findViewById(R.id.menu_icon);
            icon.setImageResource(menuResId);
            menu_item.setOnClickListener(listener);
        }
    }

    /**
     * Any view already using this id is removed first; the new one is appended at the end, so a
     * replaced text menu can move position.
     */
    public void addMenu(@IdRes int menuId, TextView textMenu) {
        View oldView = mRightArea.findViewById(menuId);
        if (null != oldView) {
            mRightArea.removeView(oldView);
        }

        textMenu.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        textMenu.setId(menuId);
        mRightArea.addView(textMenu);
    }

    public void clearMenus() {
        mRightArea.removeAllViews();
    }




    /**
     * CENTER and CENTER_WITH_LEFT both show the centre title and hide the left text; any other
     * value, LEFT included, shows only the left text.
     */
    public void setTitleGravity(int gravity) {
        Loger.i("gravity:"+gravity);
        if (gravity == Gravity.CENTER) {
            mTvLeft.setVisibility(View.GONE);
            mTvTitleCenter.setVisibility(View.VISIBLE);
        } else if (Gravity.CENTER_WITH_LEFT == gravity) {
            mTvLeft.setVisibility(View.GONE);
            mTvTitleCenter.setVisibility(View.VISIBLE);
        } else {
            mTvLeft.setVisibility(View.VISIBLE);
            mTvTitleCenter.setVisibility(View.GONE);
        }
    }

    /**
     * Null or empty input leaves the previous title in place.
     */
    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            mTvTitleCenter.setText(title);
        }

    }

    public void setTitle(@StringRes int titleId) {
        mTvTitleCenter.setText(titleId);
    }

    /**
     * 设置返回按钮标题
     */

    public void setBack(String backStr) {
        // As with setTitle, null or empty input keeps the current left text.
        if (!TextUtils.isEmpty(backStr)) {
            mTvLeft.setText(backStr);
        }
    }

    public void setBack(@StringRes int titleId) {
        mTvLeft.setText(titleId);
    }

    public void setLeftButtonVisibility(boolean isVisible) {
        mImgBack.setVisibility(isVisible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setLeftImageRes(@DrawableRes int resId) {
        mImgBack.setImageResource(resId);
    }

    public ImageView getImgBack() {
        return mImgBack;
    }

    /**
     * The same listener is attached to the back image and the left text, so both trigger the same
     * action.
     */
    public void setBackOnClickListener(View.OnClickListener onClickListener) {
        this.leftOnClickListener = onClickListener;
        mImgBack.setOnClickListener(leftOnClickListener);
        mTvLeft.setOnClickListener(leftOnClickListener);
    }

    @Override
    public void setBackgroundColor(int color) {
        // Colours the inner title view when it exists, so the tint applies to the bar's content
        // rather than this outer layout.
        if (rlTitle != null) {
            rlTitle.setBackgroundColor(color);
        } else {
            super.setBackgroundColor(color);
        }
    }

    public void setTitleTextColor(@ColorInt int color) {
        mTvLeft.setTextColor(color);
        mTvTitleCenter.setTextColor(color);
    }

    /**
     * Reattaches the stored listener, which is null if setBackOnClickListener was never called.
     */
    public void showBackView(){
        mImgBack.setVisibility(View.VISIBLE);
        mImgBack.setOnClickListener(leftOnClickListener);
    }

    public void hideBackView(){
        mImgBack.setVisibility(View.GONE);
        mImgBack.setOnClickListener(null);
    }

    public void hide() {
        this.setVisibility(GONE);
    }

    /**
     * Int constants compared by setTitleGravity; only CENTER and CENTER_WITH_LEFT are checked by
     * name.
     */
    public interface Gravity {
        int CENTER = 0;
        int LEFT = 1;
        int CENTER_WITH_LEFT = 2;
    }
}
