// Stand-in for a class of ExoPlayer's RTSP module as its minified build names it (exoplayer-rtsp
// 2.19.1 is served, but keeps its RTSP client package-private, and it is not on the app's class
// path): where a track's RTP stream starts, one entry of an RTP-Info header (a reads them all),
// such as "url=rtsp://host/track1;seq=45102;rtptime=12345678".
package com.google.android.exoplayer2.source.rtsp;

import android.net.Uri;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;
import com.google.common.collect.ImmutableList;

public final class s {
    public final Uri uri;
    public final int sequenceNumber;
    public final long rtpTimestamp;

    private s(Uri uri, int sequenceNumber, long rtpTimestamp) {
        this.uri = uri;
        this.sequenceNumber = sequenceNumber;
        this.rtpTimestamp = rtpTimestamp;
    }

    public static ImmutableList<s> a(String rtpInfo) throws ParserException {
        ImmutableList.Builder<s> timings = ImmutableList.builder();
        for (String entry : rtpInfo.split(",")) {
            Uri uri = null;
            int sequenceNumber = C.INDEX_UNSET;
            long rtpTimestamp = C.TIME_UNSET;
            for (String attribute : entry.trim().split(";")) {
                String[] pair = attribute.split("=", 2);
                try {
                    switch (pair[0]) {
                        case "url":
                            uri = Uri.parse(pair[1]);
                            break;
                        case "seq":
                            sequenceNumber = Integer.parseInt(pair[1]);
                            break;
                        case "rtptime":
                            rtpTimestamp = Long.parseLong(pair[1]);
                            break;
                        default:
                            throw ParserException.createForMalformedManifest(attribute, null);
                    }
                } catch (NumberFormatException | ArrayIndexOutOfBoundsException e) {
                    throw ParserException.createForMalformedManifest(attribute, e);
                }
            }
            if (uri == null || uri.getScheme() == null) {
                throw ParserException.createForMalformedManifest(entry, null);
            }
            timings.add(new s(uri, sequenceNumber, rtpTimestamp));
        }
        return timings.build();
    }
}
