package com.talrilor.driver.util;

import android.os.CountDownTimer;
import android.support.annotation.ColorRes;
import android.widget.TextView;

/**
 * Counts down on a button after a code was sent: the view is disabled and shows the seconds left,
 * then shows its text again.
 */
public class CountDownUtil<T extends TextView> {
    private final T view;
    private long countDownMillis = 60 * 1000;
    private int countingColor;
    private int normalColor;
    private CountDownTimer timer;
    private CharSequence normalText;

    public CountDownUtil(T view) {
        this.view = view;
    }

    public CountDownUtil<T> setCountDownMillis(long countDownMillis) {
        this.countDownMillis = countDownMillis;
        return this;
    }

    /**
     * @param countingColor colour of the text while counting
     * @param normalColor   colour of the text once done
     */
    public CountDownUtil<T> setCountDownColor(@ColorRes int countingColor, @ColorRes int normalColor) {
        this.countingColor = countingColor;
        this.normalColor = normalColor;
        return this;
    }

    public void start() {
        destroy();
        normalText = view.getText();
        view.setEnabled(false);
        if (countingColor != 0) {
            view.setTextColor(view.getResources().getColor(countingColor));
        }
        timer = new CountDownTimer(countDownMillis, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                view.setText((millisUntilFinished + 999) / 1000 + "s");
            }

            @Override
            public void onFinish() {
                reset();
            }
        }.start();
    }

    private void reset() {
        view.setEnabled(true);
        view.setText(normalText);
        if (normalColor != 0) {
            view.setTextColor(view.getResources().getColor(normalColor));
        }
    }

    public void destroy() {
        if (timer != null) {
            timer.cancel();
            timer = null;
            reset();
        }
    }
}
