/*
 * Holds a runnable that asks a coordinator layout for a new layout pass when it runs.
 */
package com.fentedex.common.utils;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

final class StatusBarUtil {

    /**
     * Deferred layout pass for the captured coordinator layout, posted to run after the current frame.
     */
    static class RequestLayoutRunnable implements Runnable {
        final CoordinatorLayout coordinatorLayout;

        public RequestLayoutRunnable(CoordinatorLayout coordinatorLayout) {
            this.coordinatorLayout = coordinatorLayout;
        }

        @Override // java.lang.Runnable
        public void run() {
            // The runnable keeps a strong reference to the layout until it has run.
            this.coordinatorLayout.requestLayout();
        }
    }
}
