// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.internal, not
// served): the unchecked exception that wraps a failed call to the YouTube service.
package com.google.android.youtube.player.internal;

public final class q_2 extends RuntimeException {
    public q_2(Throwable cause) {
        super(cause);
    }
}
