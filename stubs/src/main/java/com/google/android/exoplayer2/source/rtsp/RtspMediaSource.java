// Stand-in for a class of ExoPlayer's RTSP module (exoplayer-rtsp 2.19.1 is served, but keeps its
// RTSP client package-private, and it is not on the app's class path): of the RTSP media source,
// only the error its playback ends with.
package com.google.android.exoplayer2.source.rtsp;

import java.io.IOException;

public final class RtspMediaSource {
    private RtspMediaSource() {
    }

    /**
     * ExoPlayer's exception also has a message-and-cause constructor, absent here.
     */
    public static final class RtspPlaybackException extends IOException {
        public RtspPlaybackException(String message) {
            super(message);
        }

        public RtspPlaybackException(Throwable cause) {
            super(cause);
        }
    }
}
