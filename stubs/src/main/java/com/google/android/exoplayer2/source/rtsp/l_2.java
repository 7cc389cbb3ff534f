// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): a marker type of the app's
// shared callbacks (b_2), and the listener of an RTSP session (a_2).
package com.google.android.exoplayer2.source.rtsp;

public final class l_2 {
    private l_2() {
    }

    public interface b_2 {
    }

    /** Told of the session's time range and tracks once described, or that describing failed. */
    public interface a_2 {
        void d(r_2 timing, java.util.List<android.net.Uri> tracks);

        void c(String message, Throwable cause);
    }
}
