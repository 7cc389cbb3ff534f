// Stand-in for a class of the AWS SDK for Java core (com.amazonaws.util.SdkRuntime; the served
// aws-android-sdk-core does not have it, and the Java SDK's core would clash with it): tells the
// SDK's streams whether the current thread has been asked to stop.
package com.amazonaws.util;

public final class SdkRuntime {
    private SdkRuntime() {
    }

    /** Whether the current thread is interrupted, so that the running request should abort. */
    public static boolean shouldAbort() {
        return Thread.currentThread().isInterrupted();
    }
}
