// Stand-in for a class of ExoPlayer's RTSP module (exoplayer-rtsp 2.19.1 is served, but keeps this
// class package-private, and it is not on the app's class path): the channel an RTSP client
// talks to its server on, whether it is closed, and the listener told of messages that could not
// be sent. Its Sender writes the client's messages to the channel's output stream.
package com.google.android.exoplayer2.source.rtsp;

import java.io.OutputStream;

public final class RtspMessageChannel {
    /** Told when a message could not be sent. */
    public interface MessageListener {
        void onSendingFailed(byte[] message, Exception e);
    }

    public final MessageListener messageListener;
    public volatile boolean closed;

    public RtspMessageChannel(MessageListener messageListener) {
        this.messageListener = messageListener;
    }

    /** The sending side of the channel (this$0), writing to its output stream. */
    public static final class Sender {
        public final RtspMessageChannel this$0;
        public final OutputStream outputStream;

        public Sender(RtspMessageChannel channel, OutputStream outputStream) {
            this$0 = channel;
            this.outputStream = outputStream;
        }
    }
}
