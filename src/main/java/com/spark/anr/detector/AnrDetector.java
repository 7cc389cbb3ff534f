/*
 * Holds the process-wide ANR detector state as a lazily created singleton and starts watching the
 * xCrash trace directory. Callers set traceState, anrHandler and messageCollector on the shared
 * instance. startTraceObserver needs traceState to be set first and otherwise does nothing.
 */
package com.spark.anr.detector;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

public final class AnrDetector {

    // appended to the deviceId header of uploads
    public String deviceKey;

    public Context context;

    public static volatile AnrDetector instance;

    /**
     * Double-checked locking; the field is volatile so a thread that skips the lock still sees a
     * fully built instance.
     */
    public static AnrDetector getInstance() {
        if (instance == null) {
            synchronized (AnrDetector.class) {
                if (instance == null) {
                    instance = new AnrDetector();
                }
            }
        }
        return instance;
    }

    public TraceState traceState = null;

    public final TraceFileCleaner traceCleaner = new TraceFileCleaner();


    public AnrHandler anrHandler;

    public MessageCollector messageCollector;

    public final long startUptime = SystemClock.uptimeMillis();
    public final String startDateText = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss:SSS").format(new Date());

    public final void startTraceObserver() {
        if (traceState != null) {
            synchronized (traceState) {
                // The observing flag is checked and set under the traceState lock, so repeated
                // calls start only one observer.
                if (!traceState.observing) {
                    File traceFile = new File(traceState.traceDir);
                    if (!traceFile.exists()) {
                        boolean isMkdir = traceFile.mkdirs();
                    }
                    Log.e("ANRDetector", "ANR xcrash dirs= " + traceFile.getAbsolutePath());
                    new TraceFileObserver(traceState, traceState.traceDir).startWatching();
                    traceState.observing = true;
                }
            }
        }
    }
}
