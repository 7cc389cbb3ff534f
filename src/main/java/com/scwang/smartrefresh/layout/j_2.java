/*
 * Copies every animated frame value straight into a.m1's translationY; an animator producing
 * Integer values would fail the Float cast with a ClassCastException.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;

public final class j_2 implements ValueAnimator.AnimatorUpdateListener {
    public final SmartRefreshLayout a;

    public j_2(SmartRefreshLayout refreshLayout) {
        this.a = refreshLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        a.m1.setTranslationY((Float) animation.getAnimatedValue());
    }
}
