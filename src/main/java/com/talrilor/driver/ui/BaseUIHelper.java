/*
 * Builds the slide-in, hold, slide-out animation for a tip banner, all from the view passed in.
 * The caller owns the returned set and must start it.
 */
package com.talrilor.driver.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

public class BaseUIHelper {

    /**
     * The view's height is read once, here, so it must already be laid out. With a height of 0 the
     * banner does not move and only fades. The entry set runs for 200 ms, slides down from one
     * height above its place and fades from 0.618 to 1. The exit reverses the slide and fades to
     * 0.
     */
    static AnimatorSet createTipAnimator(View tipsView){
        ObjectAnimator tipsTranslationYStart = ObjectAnimator.ofFloat(tipsView,
                "translationY",
                new float[]{-tipsView.getHeight(), 0});
        ObjectAnimator tipsAlphaStart = ObjectAnimator.ofFloat(tipsView,
                "alpha",
                new float[]{0.618f, 1});
        tipsAlphaStart.setInterpolator(new DecelerateInterpolator());
        AnimatorSet tipsAnimatorSetStart = new AnimatorSet();
        tipsTranslationYStart.setInterpolator(new DecelerateInterpolator());
        tipsAnimatorSetStart.play(tipsTranslationYStart).with(tipsAlphaStart);
        tipsAnimatorSetStart.setDuration(200);

        ObjectAnimator tipsTranslationYEnd = ObjectAnimator.ofFloat(tipsView,
                "translationY",
                new float[]{0 ,  -tipsView.getHeight()});
        ObjectAnimator tipsAlphaEnd = ObjectAnimator.ofFloat(tipsView,
                "alpha",
                new float[]{1, 0});
        tipsTranslationYEnd.setInterpolator(new AccelerateInterpolator());
        AnimatorSet tipsAnimatorSetEnd = new AnimatorSet();
        tipsAlphaEnd.setInterpolator(new AccelerateInterpolator());
        tipsAlphaEnd.setDuration(200);
        tipsAnimatorSetEnd.play(tipsTranslationYEnd).with(tipsAlphaEnd);

        AnimatorSet animatorSet = new AnimatorSet();
        // after(1600) adds a 1600 ms delay step. The exit waits for both that delay and the entry
        // set, and both start at time 0. So the exit begins at 1600 ms, not 1800 ms.
        animatorSet.play(tipsAnimatorSetEnd).after(1600).after(tipsAnimatorSetStart);
        return animatorSet;
    }
}
