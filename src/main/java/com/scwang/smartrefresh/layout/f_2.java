/*
 * Animator end handler: it clears a.t1, then calls a.l with None when a.b is 0 and d1 is a
 * non-None state that is neither opening nor dragging; otherwise, if d1 differs from e1, it copies
 * d1 into the vice state.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.scwang.smartrefresh.layout.constant.RefreshState;

public final class f_2 extends AnimatorListenerAdapter {
    public final SmartRefreshLayout a;
    public f_2(SmartRefreshLayout refreshLayout) {
        this.a = refreshLayout;
    }

    @Override
    public final void onAnimationEnd(Animator animation) {
        a.t1 = null;
        if (a.b == 0 &&
                a.d1 != RefreshState.None &&
                !a.d1.isOpening &&
                !a.d1.isDragging) {
            a.l(RefreshState.None);
        } else if (a.d1 != a.e1) {
            a.setViceState(a.d1);
        }
    }
}
