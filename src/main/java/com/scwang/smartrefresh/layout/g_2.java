/*
 * Clears a.o1 when its animation ends; the start, cancel and pause overrides only call the empty
 * adapter defaults.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

public final class g_2 extends AnimatorListenerAdapter {
    public final SmartRefreshLayout a;
    public g_2(SmartRefreshLayout refreshLayout) {
        this.a = refreshLayout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        // Animator.cancel also calls onAnimationEnd after onAnimationCancel, so a.o1 is cleared on
        // cancel as well.
        a.o1 = null;
    }

    @Override
    public final void onAnimationCancel(Animator animation) {
        super.onAnimationCancel(animation);
    }

    @Override
    public final void onAnimationStart(Animator animation) {
        super.onAnimationStart(animation);
    }

    @Override
    public final void onAnimationPause(Animator animation) {
        super.onAnimationPause(animation);
    }
}
