/*
 * Calls a TimeoutCallback once timeoutMillis, by default 60000 ms, after start, by posting a
 * Runnable to a Handler. release removes pending posts and drops the handler, task and listener. A
 * later start rebuilds the handler on the main looper.
 */
package com.cloud.hisavana.sdk.common.util;

import android.os.Handler;
import android.os.Looper;

public final class RunTimer {
    public int timeoutMillis = 60 * 1000;
    public Handler handler;
    public Runnable timeoutTask;
    public TimeoutCallback timeoutListener;

    public RunTimer() {
        // new Handler() binds to the constructing thread's Looper, so construction needs a thread
        // that has one.
        handler = new Handler();
    }

    public final void release() {
        timeoutListener = null;
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        timeoutTask = null;
    }

    public final void start() {
        if (handler == null) {
            handler = new Handler(Looper.getMainLooper());
        }
        // The task is built once and reused. start never removes an earlier post, so two starts
        // within the window run the callback twice.
        if (timeoutTask == null) {
            timeoutTask = new Runnable() {
                @Override
                public void run() {
                    // The listener is read when the timer fires, so one set after start still
                    // takes effect; if it is null, nothing happens.
                    if (timeoutListener != null) {
                        timeoutListener.isTimeOut();
                    }
                }
            };
        }
        try {
            handler.postDelayed(timeoutTask, timeoutMillis);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public interface TimeoutCallback {
        void isTimeOut();
    }
}
