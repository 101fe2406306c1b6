/*
 * Builds a titled message dialog with two buttons from the custom_dialog layout, using a chained
 * Builder. Callers set texts, listeners and outside-touch behaviour, then call either create,
 * which returns a dialog that is not yet shown, or show, which creates and displays it and strips
 * its default window background. Each button runs its listener, if one is set, and then dismisses
 * the dialog.
 */
package com.talrilor.driver.view;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.talrilor.driver.R;

public class CustomDialog extends Dialog {

    /**
     * Uses the default dialog theme; the Builder always goes through this constructor.
     */
    public CustomDialog(@NonNull Context context) {
        super(context);
    }

    public CustomDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder {

        private boolean isCouple = true;
        private boolean isShowButton;
        /**
         * True by default, so tapping outside closes the dialog unless setOutTouchDismiss(false)
         * is called.
         */
        private boolean isOutTouchDismiss = true;
        private View.OnClickListener confirmListener;
        private View.OnClickListener cancelListener;
        private String confirmText;
        private String cancelText;
        private String title;
        private String hintContent;

        /**
         * Used both to construct the dialog and to inflate its layout.
         */
        private Context context;
        private Activity activity;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setActivity(Activity activity){
            this.activity = activity;
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setHintContent(String hintContent) {
            this.hintContent = hintContent;
            return this;
        }

        public Builder setConfirmText(String confirmText) {
            this.confirmText = confirmText;
            return this;
        }

        public Builder setCancelText(String cancelText) {
            this.cancelText = cancelText;
            return this;
        }

        public Builder setCouple(boolean couple) {
            this.isCouple = couple;
            return this;
        }

        public Builder setShowButton(boolean showButton) {
            this.isShowButton = showButton;
            return this;
        }

        public Builder setOutTouchDismiss(boolean outTouchDismiss) {
            this.isOutTouchDismiss = outTouchDismiss;
            return this;
        }

        public Builder setConfirmListener(View.OnClickListener listener) {
            this.confirmListener = listener;
            return this;
        }

        public Builder setCancelListener(View.OnClickListener listener) {
            this.cancelListener = listener;
            return this;
        }

        /**
         * Builder fields are read at this point, so setter calls made later do not change a dialog
         * already created. Calling create twice gives two independent dialogs.
         */
        public CustomDialog create() {
            final CustomDialog dialog = new CustomDialog(context);
            View layout = LayoutInflater.from(context).inflate(R.layout.custom_dialog, null);
            TextView tvTitle = layout.findViewById(R.id.tvTitle);
            // Unset texts are null, which a TextView shows as empty text.
            tvTitle.setText(title);
            TextView tvHintContent = layout.findViewById(R.id.tvHint);
            tvHintContent.setText(hintContent);
            TextView tvAccept = layout.findViewById(R.id.tvAccept);
            tvAccept.setText(confirmText);
            // The second button takes the cancel text and runs the cancel listener.
            TextView tvCallShipper = layout.findViewById(R.id.tvCallShipper);
            tvCallShipper.setText(cancelText);


            tvAccept.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The listener runs first and the dismiss follows, so the listener still sees
                    // the dialog showing.
                    if (confirmListener!=null){
                        confirmListener.onClick(v);
                    }
                    dialog.dismiss();
                }
            });

            tvCallShipper.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                        if (cancelListener!=null){
                            cancelListener.onClick(v);
                        }
                        dialog.dismiss();
                }
            });
            // Only outside touches are controlled here; the back key keeps the dialog's default
            // cancelable behaviour.
            dialog.setCanceledOnTouchOutside(isOutTouchDismiss);
            dialog.setContentView(layout);
            return dialog;
        }

        /**
         * The background is cleared only after show(). A dialog from create() keeps the theme's
         * default background unless the caller clears it.
         */
        public CustomDialog show() {
            CustomDialog dialog = create();
            dialog.show();
            Window window = dialog.getWindow();
            //这一行代码去掉默认白色背景
            window.setBackgroundDrawable(new ColorDrawable(0));
            return dialog;
        }

    }
}
