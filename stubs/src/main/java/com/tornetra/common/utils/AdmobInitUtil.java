// Stand-in for the Tornetra mediation SDK (not served): the one background thread that AdMob native ads
// are built on.
package com.tornetra.common.utils;

import android.os.HandlerThread;

public final class AdmobInitUtil {
    private static final HandlerThread handlerThread = new HandlerThread("admob_native_thread");

    public static HandlerThread getHanderThread() {
        return handlerThread;
    }

    /** Starts the thread once; later calls leave it running. */
    public static synchronized void start() {
        if (!handlerThread.isAlive()) {
            handlerThread.start();
        }
    }
}
