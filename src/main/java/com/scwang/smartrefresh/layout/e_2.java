/*
 * On each animation frame, sets a.m1's translationY to the animated Float and calls a.c1.c with
 * that value truncated to int and false; 12.7 passes 12, and -3.5 passes -3.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;

public final class e_2 implements ValueAnimator.AnimatorUpdateListener {

    public final SmartRefreshLayout a;
    public e_2(SmartRefreshLayout refreshLayout) {
        this.a = refreshLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        float translationY = (Float) animation.getAnimatedValue();
        a.m1.setTranslationY(translationY);
        a.c1.c((int) translationY, false);
    }
}
