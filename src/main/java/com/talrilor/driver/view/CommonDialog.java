/*
 * Shows a confirm/cancel message dialog as a DialogFragment, built either from the built-in
 * dialog_common layout or from a view the caller supplies. Callers chain the setters for texts,
 * cancel visibility and listeners, then call show. The stored values are read only once, in
 * onCreateView, so setters called after the view exists do not change it. With the built-in
 * layout, onStart sizes the window and each button dismisses the dialog before firing its
 * listener. With a custom view, none of the texts, visibility or click wiring is applied, and the
 * caller's view handles its own buttons.
 */
package com.talrilor.driver.view;

import android.annotation.SuppressLint;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.talrilor.driver.R;
import com.talrilor.driver.util.ScreenUtil;

/**
 * Lint flags fragments that have non-default constructors. When the system recreates a fragment it
 * uses the no-argument constructor, so a supplied layout, texts and listeners are not restored in
 * that case.
 */
@SuppressLint("ValidFragment")
public class CommonDialog extends DialogFragment{

    /**
     * Null selects the built-in layout path in both onStart and onCreateView.
     */
    private View layout = null;
    private TextView confirmTv, cancelTv, contentTv,lineTv;
    private String confirm, content,cancel;
    /**
     * Defaults to false, so the cancel button and its divider stay hidden unless
     * setShowCancel(true) is called.
     */
    private boolean isShowCancel;
    private OnCertainButtonClickListener mOnCertainButtonClickListener;
    private onCancelClickListener mOnCancelClickListener;

    public interface OnCertainButtonClickListener {
        void onCertainButtonClick();
    }
    public interface onCancelClickListener{
        void onCancelClick();
    }

    public CommonDialog() {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.common_dialog_style);
    }
    public CommonDialog(View layout) {
        setStyle(DialogFragment.STYLE_NO_FRAME, R.style.common_dialog_style);
        this.layout = layout;
    }
    /**
     * The style argument replaces the default dialog style, but the frame is still removed.
     */
    public CommonDialog(View layout, int style) {
        setStyle(DialogFragment.STYLE_NO_FRAME, style);
        this.layout = layout;
    }

    @Override
    public void onStart() {
        super.onStart();
        // Custom views keep whatever window size their style gives them. Only the built-in layout
        // is centred, given the screen-derived dialog width minus 80, and allowed to wrap its
        // content in height.
        if (layout == null) {
            Window window = getDialog().getWindow();
            WindowManager.LayoutParams params = window.getAttributes();
            params.gravity = Gravity.CENTER;
            params.width = ScreenUtil.getDialogWidth() - 80;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        // A zero colour is fully transparent, so only the layout's own background shows.
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(0));
        View mView;
        if (layout == null) {
            mView = inflater.inflate(R.layout.dialog_common, container, false);
        } else {
            mView = layout;
        }
        if (layout == null) {
            confirmTv = mView.findViewById(R.id.tvContinue);
            cancelTv = mView.findViewById(R.id.tvCancel);
            contentTv = mView.findViewById(R.id.tvResultFlag);
            lineTv = mView.findViewById(R.id.tvLine);
            // The divider line follows the cancel button, so a lone confirm button has no stray
            // separator.
            cancelTv.setVisibility(isShowCancel?View.VISIBLE:View.GONE);
            lineTv.setVisibility(isShowCancel?View.VISIBLE:View.GONE);
            // Null texts leave the layout's default strings in place.
            if (cancel != null){cancelTv.setText(cancel);}
            if (confirm != null) {
                confirmTv.setText(confirm);
            }
            if (content != null) {
                contentTv.setText(content);
            }
            if (confirmTv != null) {
                // Dismiss runs before the callback, so a listener that opens another dialog does
                // so after this one is gone.
                confirmTv.setOnClickListener(v -> {
                    dismiss();
                    if (mOnCertainButtonClickListener != null) {
                        mOnCertainButtonClickListener.onCertainButtonClick();
                    }
                });
            }
            if (cancelTv != null) {
                cancelTv.setOnClickListener(v -> {
                    dismiss();
                    if (mOnCancelClickListener != null){
                        mOnCancelClickListener.onCancelClick();
                    }
                });
            }
        }
        return mView;
    }

    public CommonDialog setOnCancelClickListener(onCancelClickListener listener){
        mOnCancelClickListener = listener;
        return this;
    }

    public CommonDialog setOnCertainButtonClickListener(OnCertainButtonClickListener listener) {
        mOnCertainButtonClickListener = listener;
        return this;
    }


    public CommonDialog setConfirm(String confirm) {
        this.confirm = confirm;
        return this;
    }

    public CommonDialog setCancel(String cancel){
        this.cancel = cancel;
        return this;
    }

    public CommonDialog setShowCancel(boolean showCancel){
        isShowCancel = showCancel;
        return this;
    }

    public CommonDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public CommonDialog setDailogCancelable(boolean isCancel){
        setCancelable(isCancel);
        return this;
    }

    /**
     * commitAllowingStateLoss lets the dialog be added even after the host has saved its state,
     * where a plain commit would throw. The add may then be lost if the host is restored.
     */
    public void show(FragmentManager manager, String tag) {
        FragmentTransaction ft = manager.beginTransaction();
        ft.add(this, tag);
        ft.commitAllowingStateLoss();
    }
}
