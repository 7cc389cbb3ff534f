/*
 * A Runnable with a fixed type; run() loads the splash ad config only for type 0, and any other
 * type does nothing.
 */
package com.fentedex.news.activity;

import com.fentedex.news.config.SplashAdConfig;

/**
 * Background work of the splash. Type 0 refreshes the open-screen ad config for the next start.
 */
public final class BackgroundTask implements Runnable {
    public final int type;

    public BackgroundTask(int type) {
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 0) {
            SplashAdConfig.load();
        }
    }
}
