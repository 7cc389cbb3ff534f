/*
 * Lazily creates one shared HandlerThread for tracking and starts it at most once. getTrackThread
 * must be called first. Until then, startTrackThread does nothing and leaves started false, so a
 * later call can still start the thread.
 */
package com.cloud.hisavana.sdk.common.athena;

import android.os.HandlerThread;

public final class TrackThreadHolder {
    public static volatile HandlerThread trackThread;
    public static volatile boolean started;

    public static synchronized HandlerThread getTrackThread() {
        if (trackThread == null) {
            synchronized (TrackThreadHolder.class) {
                if (trackThread == null) {
                    trackThread = new HandlerThread("athena track thread");
                }
            }
        }
        return trackThread;
    }

    public static synchronized void startTrackThread() {
        if (!started) {
            if (trackThread != null) {
                trackThread.start();
                started = !started;
            }
        }
    }
}
