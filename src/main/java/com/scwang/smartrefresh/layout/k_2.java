/*
 * On each frame, passes the animated value to a.c1.c with false; the cast needs Integer values, as
 * from ValueAnimator.ofInt, or a ClassCastException follows.
 */
package com.scwang.smartrefresh.layout;

import android.animation.ValueAnimator;

public final class k_2 implements ValueAnimator.AnimatorUpdateListener {

    public final SmartRefreshLayout a;
    public k_2(SmartRefreshLayout refreshLayout) {
        this.a = refreshLayout;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        a.c1.c((Integer) animation.getAnimatedValue(), false);
    }
}
