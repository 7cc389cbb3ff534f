package com.fentedex.common.utils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

/**
 * Deferred layout pass for the captured coordinator layout, posted to run after the current frame.
 */
class StatusBarUtil$1 implements Runnable {
    final CoordinatorLayout val$coordinatorLayout;

    public StatusBarUtil$1(CoordinatorLayout coordinatorLayout) {
        this.val$coordinatorLayout = coordinatorLayout;
    }

    @Override // java.lang.Runnable
    public void run() {
        this.val$coordinatorLayout.requestLayout();
    }
}
