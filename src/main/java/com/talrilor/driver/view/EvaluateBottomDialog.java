/*
 * Shows a bottom-anchored rating dialog with three radio choices and reports the text of the
 * chosen button through EvaluateClickListener. Every constructor calls init. init inflates the
 * layout, wires the cancel and submit buttons, and sizes the window to full width and 340 dp high
 * at the bottom of the screen.
 */
package com.talrilor.driver.view;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.talrilor.driver.R;
import com.talrilor.driver.util.Dev;

import net.gtr.framework.util.ToastUtil;

/**
 * <pre>
 *     desc   : 底部Dialog
 * </pre>
 */
public class EvaluateBottomDialog extends Dialog {
    private View view;

    private boolean isBetterCheck;
    private boolean isGoodCheck;
    private boolean isBadCheck;
    /**
     * Read only when the submit button is tapped, so it may be set any time before then.
     */
    private EvaluateClickListener evaluateClickListener;

    public void setEvaluateClickListener(EvaluateClickListener evaluateClickListener) {
        this.evaluateClickListener = evaluateClickListener;
    }

    public interface EvaluateClickListener {
        void evaluateListener(String evaluateResult);
    }

    public EvaluateBottomDialog(@NonNull Context context) {
        // Only this constructor applies the bottom_dialog style; the others use the caller's theme
        // or the platform default.
        super(context, R.style.bottom_dialog);
        init(context);
    }

    public EvaluateBottomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }

    protected EvaluateBottomDialog(@NonNull Context context, boolean cancelable, @Nullable DialogInterface.OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
        init(context);
    }

    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.evaluate_bottom_dialog, null);
        TextView tvCancel = view.findViewById(R.id.tvCancel);

        RadioGroup rgExpression = view.findViewById(R.id.rgExpression);
        RadioButton button = view.findViewById(R.id.rbBetter);
        RadioButton button1 = view.findViewById(R.id.rbGood);
        RadioButton button2 = view.findViewById(R.id.rbBad);
        Button evaluateBtn = view.findViewById(R.id.evaluateBtn);


        // Dismisses without notifying the listener.
        tvCancel.setOnClickListener(v -> {
            dismiss();
        });

        evaluateBtn.setOnClickListener(v -> {
            if (evaluateClickListener != null) {
                // With nothing checked, getCheckedRadioButtonId returns -1 and findViewById finds
                // no view. The dialog then shows a toast asking for a choice and stays open.
                RadioButton checkRadio = view.findViewById(rgExpression.getCheckedRadioButtonId());
                if (checkRadio==null){
                    ToastUtil.shortShow("请选择一个评价");
                    return;
                }
                // The result is the visible label of the checked button, so the listener receives
                // display text rather than an id.
                evaluateClickListener.evaluateListener(checkRadio.getText().toString());
            }
            // Without a listener, the submit button just closes the dialog and no choice is
            // required.
            dismiss();
        });


        setContentView(view);

        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        // The height is a fixed 340 dp converted to pixels, so the layout must fit within it; the
        // gravity set next pins the window to the bottom.
        p.height = Dev.dp2px(context, 340);
        window.setAttributes(p);
        window.setGravity(Gravity.BOTTOM);
    }


}
