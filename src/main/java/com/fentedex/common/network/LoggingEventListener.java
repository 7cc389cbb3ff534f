/*
 * OkHttp asks FACTORY for a new listener for each call, so startNanos belongs to a single call and
 * is shared only by that call's callStart, callEnd and callFailed.
 */
package com.fentedex.common.network;

import android.util.Log;

import java.io.IOException;

import app.config.FeatureFlags;
import com.fentedex.common.utils.CollectionUtils;
import okhttp3.Call;
import okhttp3.EventListener;

/**
 * Counts the HTTP calls of the session, and logs how long each took, and why it failed, in the
 * test environment.
 */
public final class LoggingEventListener extends EventListener {
    public static final EventListener.Factory FACTORY = call -> new LoggingEventListener();

    public long startNanos;

    @Override
    public void callStart(Call call) {
        startNanos = System.nanoTime();
        CollectionUtils.pendingCount++;
    }

    @Override
    public void callEnd(Call call) {
        if (FeatureFlags.isTestEnv) {
            // Dividing the elapsed nanoseconds by 1,000,000 gives whole milliseconds; for example,
            // 250,400,000 ns is logged as 250ms.
            Log.d("http", call.request().url() + " " + (System.nanoTime() - startNanos) / 1000000L + "ms");
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        if (FeatureFlags.isTestEnv) {
            // A failure logs the exception but no duration.
            Log.d("http", call.request().url() + " failed: " + ioe);
        }
    }
}
