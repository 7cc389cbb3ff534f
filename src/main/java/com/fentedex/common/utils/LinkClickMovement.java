/*
 * Delayed task that kills the current process if the app is still in the background session it was
 * created for.
 */
package com.fentedex.common.utils;

import com.fentedex.common.BaseApp;

public final class LinkClickMovement implements Runnable {
    public final long sessionId;
    public final long sessionSeq;

    /**
     * sessionId and sessionSeq hold the foreground and background start times read when the kill
     * was scheduled.
     */
    public LinkClickMovement(long sessionId, long sessionSeq) {
        this.sessionId = sessionId;
        this.sessionSeq = sessionSeq;
    }

    @Override
    public final void run() {
        long id1 = ActivityTracker.init(BaseApp.getAppContext()).foregroundStartTime;
        long seq1 = ActivityTracker.init(BaseApp.getAppContext()).backgroundStartTime;
        // Only kill the process if the app is still in the same background session
        if (ActivityTracker.init(BaseApp.getAppContext()).isBackground()
                && ActivityTracker.init(BaseApp.getAppContext()).foregroundStartTime == this.sessionId
                && ActivityTracker.init(BaseApp.getAppContext()).backgroundStartTime == this.sessionSeq) {
            // This is reached only when neither start time has changed since scheduling; a return
            // to the foreground in between changes them and skips the kill.
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
