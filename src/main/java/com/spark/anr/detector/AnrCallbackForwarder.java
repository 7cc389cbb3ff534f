/*
 * Forwards an xCrash crash callback to the detector's AnrHandler polling, ignoring the log path
 * and message it receives.
 */
package com.spark.anr.detector;

import xcrash.ICrashCallback;

public final class AnrCallbackForwarder implements ICrashCallback {

    public final AnrDetector detector;

    public AnrCallbackForwarder(AnrDetector detector) {
        this.detector = detector;
    }

    @Override
    public final void onCrash(String logPath, String emergency) throws Exception {
        detector.anrHandler.waitForAnrProcess();
    }
}
