/*
 * Carries ad setup flags for each instance, plus one static background Handler that every instance
 * shares once it has been created.
 */
package com.tornetra.common.bean;

import android.os.Handler;
import android.os.HandlerThread;

public class AdSourceConfig {

    public boolean isDebug;
    public boolean isLite;
    public String appId;
    public boolean testDevice;
    public boolean isInitAlliance;
    public static Handler handler;
    public static boolean isUseMediaView = true;

    public void createHandler() {
        // Returns early once a handler exists, so a later call reuses the first thread instead of
        // starting another.
        if (handler != null) {
            return;
        } else {
            HandlerThread loadAdHandlerThread = new HandlerThread("loadad_handler_thread");
            loadAdHandlerThread.start();
            handler = new Handler(loadAdHandlerThread.getLooper());
        }
    }


}
