package com.spark.anr.detector;

/**
 * Shared state for the trace observer; traceDir is static, so every instance writes to the same
 * directory field.
 */
public final class TraceState {
    //缺省跟踪事件将在这个目录下面输出
    public static String traceDir = "";
    public TraceState(AnrTrigger callbackIn){
        this.callback = callbackIn;
        // Each new instance sets the static traceDir again.
        traceDir= xcrash.XCrash.getLogDir();
    }
    public boolean observing;
    public AnrTrigger callback = null;
    // crash time of the last trace taken as an ANR
    public long lastCrashTime = 0 ;
}
