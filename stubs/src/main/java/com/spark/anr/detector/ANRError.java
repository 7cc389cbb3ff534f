// Stand-in for the spark ANR detector SDK: the error that describes an ANR, with the main thread's
// stack as its own.
package com.spark.anr.detector;

public class ANRError extends Error {

    public ANRError(String message, StackTraceElement[] mainThreadStack) {
        super(message);
        setStackTrace(mainThreadStack);
    }
}
