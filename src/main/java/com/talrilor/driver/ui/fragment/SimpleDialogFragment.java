/*
 * Builds a dialog from an Actions4SimpleDlg passed in the fragment arguments under "actions".
 * onCreateView either returns the caller's own layoutView unchanged or inflates the common dialog
 * layout. In the second case it fills in the title and message and sets up a confirm button plus
 * optional cancel and "more" buttons, each of which runs its callback and then dismisses. onStart
 * sizes the window once the dialog exists, and onDestroyView schedules hiding the soft keyboard.
 */
package com.talrilor.driver.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.DialogFragment;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import com.talrilor.driver.R;

import net.gtr.framework.rx.Actions4SimpleDlg;

/**
 * 根据传进来的Actions来定制化对话框UI元素。并且支持传自定义布局的对话框。
 */

public class SimpleDialogFragment extends DialogFragment {

    @Override
    public void onStart() {
        super.onStart();
        Dialog dialog = getDialog();
        if (dialog != null) {
            DisplayMetrics dm = new DisplayMetrics();
            getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The window is set to 80% of the screen in each direction, so a 1080x1920 display
            // gives an 864x1536 dialog; the int cast drops any fraction.
            dialog.getWindow().setLayout(((int) (dm.widthPixels * 0.80)), (int) (dm.heightPixels * 0.80));
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requestWindowFeature has to run before the dialog's content is set, so it is done here.
        // The transparent background leaves only the layout's own drawing visible.
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        getDialog().getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

        // The arguments must hold an Actions4SimpleDlg under the key "actions". Without it, this
        // lookup or the next line fails.
        final Actions4SimpleDlg actions = (Actions4SimpleDlg) getArguments().getSerializable("actions");

        // A custom layoutView is returned as is: no buttons are wired and setCancelable is not
        // called, so any dismissal is up to the caller's view.
        if (actions.layoutView != null) {
            return actions.layoutView;
        } else {
            setCancelable(false);//点其他地方时是否销毁dialog.

            View view = inflater.inflate(R.layout.layout_common_dialog, container, false);
            final TextView tvTitle = view.findViewById(R.id.tv_title);
            TextView tvContent = view.findViewById(R.id.tv_content);
            tvContent.setText(actions.message);

            String title = actions.title;
            // A null or empty title keeps whatever text the layout defines.
            if (!TextUtils.isEmpty(title)) {
                tvTitle.setText(title);
            }

            final Button btn_ok = view.findViewById(R.id.btn_print);
            final Button btn_cancel = view.findViewById(R.id.btn_cancel);
            final Button btn_more = view.findViewById(R.id.btn_more);
            final View verLine = view.findViewById(R.id.verLine);
            final View verLine2 = view.findViewById(R.id.verLine2);

            // The cancel button and its divider verLine are shown only when a cancel listener
            // exists. The listener runs before the dialog is dismissed.
            if (actions.cancelListener != null) {
                btn_cancel.setVisibility(View.VISIBLE);
                btn_cancel.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.cancelListener.onClick(btn_cancel);
                        dismiss();
                    }
                });
            } else {
                btn_cancel.setVisibility(View.GONE);
                verLine.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(actions.cancelBtnText)) {
                btn_cancel.setText(actions.cancelBtnText);
            }

            if (!TextUtils.isEmpty(actions.confirmBtnText)) {
                btn_ok.setText(actions.confirmBtnText);
            }

            // The "more" button follows the same rule and hides verLine2 with it. moreText
            // replaces its label only when non-empty.
            if (actions.moreListener != null) {
                if (!TextUtils.isEmpty(actions.moreText)) btn_more.setText(actions.moreText);
                btn_more.setVisibility(View.VISIBLE);
                btn_more.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actions.moreListener.onClick(btn_more);
                        dismiss();
                    }
                });
            } else {
                btn_more.setVisibility(View.GONE);
                verLine2.setVisibility(View.GONE);
            }

            // The confirm button is never hidden and always dismisses, even when there is no
            // confirmListener.
            btn_ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (actions.confirmListener != null) {
                        actions.confirmListener.onClick(btn_ok);
                    }
                    dismiss();
                }
            });

            return view;
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        try {
            // If the activity is gone or has no focused view, this line throws. The empty catch
            // then skips the keyboard hide and super.onDestroyView still runs.
            final IBinder token = getActivity().getCurrentFocus().getWindowToken();
            final InputMethodManager imm = (InputMethodManager) getActivity().getSystemService(Context.INPUT_METHOD_SERVICE);
            // The hide is posted 50 ms later through a Handler on the current thread's looper,
            // using the token and InputMethodManager captured now. Its own failures are only
            // printed.
            new Handler().postDelayed(new Runnable() {

                @Override
                public void run() {
                    try {
                        //注意这种方式，可能会崩
                        imm.hideSoftInputFromWindow(token, 0);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }, 50);
        } catch (Exception e) {
        }
        super.onDestroyView();
    }
}
