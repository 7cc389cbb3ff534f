package com.fentedex.common.utils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

final class StatusBarUtil {

    /**
     * Deferred layout pass for the captured coordinator layout, posted to run after the current frame.
     */
    static class RequestLayoutRunnable implements Runnable {
        final CoordinatorLayout val$coordinatorLayout;

        public RequestLayoutRunnable(CoordinatorLayout coordinatorLayout) {
            this.val$coordinatorLayout = coordinatorLayout;
        }

        @Override // java.lang.Runnable
        public void run() {
            this.val$coordinatorLayout.requestLayout();
        }
    }
}
