/*
 * On each frame, sets a.m1's translationY to the animated value, which must be a Float, so the
 * animator has to be built from float values.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;

public final class i_2 implements ValueAnimator.AnimatorUpdateListener {
    public final SmartRefreshLayout a;

    public i_2(SmartRefreshLayout refreshLayout) {
        this.a = refreshLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        a.m1.setTranslationY((Float) animation.getAnimatedValue());
    }
}
