// Stand-in for a class of ExoPlayer's RTSP module, under the names its minified build uses
// (exoplayer-rtsp 2.19.1 is served, but keeps this class package-private, and it is not on the
// app's class path): the client side of an RTSP session with the server at uri c. It numbers its
// requests (CSeq), keeps them until answered (g), and sends them through its sender (h) on the
// message channel; the answers are read by its response listener (a_2), which the app's shared
// runnable implements. Session listener a, user info d (for authentication), session id j,
// keep-alive k (set once playing), the server's authentication challenge l, m once the tracks are
// known, n once the server asked for authorization, o the position to resume at after a pause.
package com.google.android.exoplayer2.source.rtsp;

import android.net.Uri;
import android.util.Base64;

import com.google.android.exoplayer2.C;
import com.google.common.collect.ImmutableList;
import com.google.common.collect.ImmutableMap;

import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public final class RtspClient {
    public final l_2.a_2 a;
    public final Uri c;
    public final String d;
    public final Map<Integer, Request> g = new HashMap<>();
    public final MessageSender h;
    public String j;
    public Runnable k;
    public Map<String, String> l;
    public boolean m;
    public boolean n;
    public long o = C.TIME_UNSET;
    /** The tracks still to be set up, in order. */
    public final ArrayDeque<Uri> pendingTracks = new ArrayDeque<>();
    /** The answer to PLAY, once playing. */
    public p_2 playing;
    /** The error playback ended with, once the tracks were known. */
    public IOException playbackError;

    public RtspClient(l_2.a_2 sessionListener, Uri uri, RtspMessageChannel.Sender channel) {
        a = sessionListener;
        c = uri;
        d = uri.getUserInfo();
        h = new MessageSender(channel);
    }

    /** A request: its uri (a), method (b, numbered as in o_2.d) and headers (c). */
    public static final class Request {
        public final Uri a;
        public final int b;
        public final Map<String, String> c;

        Request(Uri uri, int method, Map<String, String> headers) {
            a = uri;
            b = method;
            c = headers;
        }
    }

    /** Reads the server's answers to the client (this$0); the app's shared runnable does the reading. */
    public static final class a_2 {
        public final RtspClient this$0;

        public a_2(RtspClient client) {
            this$0 = client;
        }

        /** The answer to PLAY: the session is playing from then on. */
        public void a(p_2 playResponse) {
            // Only records it; ExoPlayer's client also checks its state and reports that playback
            // started.
            this$0.playing = playResponse;
        }
    }

    /** The tracks a session description lists, each media's control resolved against the uri. */
    public static ImmutableList<Uri> a(u_2 description, Uri uri) {
        String sessionControl = description.a.get("control");
        Uri base = sessionControl != null && sessionControl.startsWith("rtsp://") ? Uri.parse(sessionControl) : uri;
        ImmutableList.Builder<Uri> tracks = ImmutableList.builder();
        for (Map<String, String> media : description.media) {
            String control = media.get("control");
            if (control == null || control.equals("*")) {
                tracks.add(base);
            } else if (control.startsWith("rtsp://")) {
                tracks.add(Uri.parse(control));
            } else {
                tracks.add(Uri.withAppendedPath(base, control));
            }
        }
        return tracks.build();
    }

    /** Ends the session with the error: before the tracks are known the session listener hears of it. */
    public static void c(RtspClient client, RtspMediaSource.RtspPlaybackException error) {
        if (client.m) {
            // The error is only stored here; ExoPlayer's client passes it to its playback
            // listener.
            client.playbackError = error;
        } else {
            client.a.c(error.getMessage(), error);
        }
    }

    /** Sets up the next pending track, or starts playing once all are set up. */
    public void d() {
        Uri track = pendingTracks.poll();
        if (track == null) {
            // Starts PLAY at 0 itself once all tracks are set up; ExoPlayer's client instead tells
            // its playback listener that setup finished.
            i(0);
        } else {
            // Every track asks for interleaved channels 0-1 here; ExoPlayer's client takes each
            // track's transport from its own data channel.
            h.c(h.a(10, j, ImmutableMap.of("Transport", "RTP/AVP/TCP;unicast;interleaved=0-1"), track));
        }
    }

    /** Starts playing at the offset, and keeps the session alive from then on. */
    public void i(long offsetMs) {
        // The offset is written as plain seconds, 1500 ms giving npt=1.5-, where ExoPlayer formats
        // three decimals, npt=1.500-.
        h.c(h.a(6, j, ImmutableMap.of("Range", "npt=" + offsetMs / 1000.0 + "-"), c));
        o = C.TIME_UNSET;
        // Made when PLAY is sent and sends one OPTIONS each time it is run; ExoPlayer's keep-alive
        // repeats OPTIONS on a timer.
        if (k == null) {
            k = () -> h.c(h.a(4, j, ImmutableMap.of(), c));
        }
    }

    /** Numbers, signs and sends the client's requests. */
    public final class MessageSender {
        private final RtspMessageChannel.Sender channel;
        private int cSeq;
        private Request last;

        MessageSender(RtspMessageChannel.Sender channel) {
            this.channel = channel;
        }

        /** A request with the headers every request carries: CSeq, Session and Authorization. */
        public Request a(int method, String sessionId, Map<String, String> extraHeaders, Uri uri) {
            Map<String, String> headers = new LinkedHashMap<>(extraHeaders);
            // No User-Agent header is added here, though ExoPlayer's client adds one to every
            // request.
            headers.put("CSeq", String.valueOf(cSeq++));
            if (sessionId != null) {
                headers.put("Session", sessionId);
            }
            if (l != null && d != null) {
                headers.put("Authorization", authorization(method, uri));
            }
            return new Request(uri, method, headers);
        }

        /** Sends the request and keeps it until its answer comes. */
        public void c(Request request) {
            g.put(Integer.parseInt(request.c.get("CSeq")), request);
            last = request;
            StringBuilder message = new StringBuilder(o_2.d(request.b)).append(' ').append(request.a)
                    .append(" RTSP/1.0").append(o_2.h);
            for (Map.Entry<String, String> header : request.c.entrySet()) {
                message.append(header.getKey()).append(": ").append(header.getValue()).append(o_2.h);
            }
            byte[] bytes = message.append(o_2.h).toString().getBytes(StandardCharsets.UTF_8);
            try {
                channel.outputStream.write(bytes);
            } catch (IOException e) {
                if (!channel.this$0.closed) {
                    channel.this$0.messageListener.onSendingFailed(bytes, e);
                }
            }
        }

        /** Sends the last request again, as a new request (now with the server's challenge answered). */
        public void b() {
            Map<String, String> headers = new LinkedHashMap<>(last.c);
            headers.remove("CSeq");
            headers.remove("Session");
            headers.remove("Authorization");
            c(a(last.b, j, headers, last.a));
        }

        private String authorization(int method, Uri uri) {
            String[] userAndPassword = d.split(":", 2);
            String password = userAndPassword.length > 1 ? userAndPassword[1] : "";
            if ("basic".equals(l.get("scheme"))) {
                return "Basic " + Base64.encodeToString(d.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
            }
            String realm = l.get("realm");
            String nonce = l.get("nonce");
            String response = md5(md5(userAndPassword[0] + ":" + realm + ":" + password) + ":" + nonce + ":"
                    + md5(o_2.d(method) + ":" + uri));
            return "Digest username=\"" + userAndPassword[0] + "\", realm=\"" + realm + "\", nonce=\"" + nonce
                    + "\", uri=\"" + uri + "\", response=\"" + response + "\"";
        }
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
