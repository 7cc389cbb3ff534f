// Stand-in for a class of Google Data Transport. transport-runtime 3.0.0 is served and holds this
// class, but its SchedulerConfig lacks the obfuscated nested names that the app uses (see
// SchedulerConfig here), so the runtime stays off the class path and this class stands in: a
// guarded operation could not get hold of its resource in time.
package com.google.android.datatransport.runtime.synchronization;

public class SynchronizationException extends RuntimeException {
    public SynchronizationException(String message, Throwable cause) {
        super(message, cause);
    }
}
