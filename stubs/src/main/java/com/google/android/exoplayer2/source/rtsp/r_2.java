// Stand-in for a class of ExoPlayer's RTSP module as its minified build names it (exoplayer-rtsp
// 2.19.1 is served, but keeps its RTSP client package-private, and it is not on the app's class
// path): the time range of a session, read (a) from a Range header such as "npt=0-25.6"; c is a
// live session's range, from now on with no end.
package com.google.android.exoplayer2.source.rtsp;

import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.ParserException;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class r_2 {
    public static final r_2 c = new r_2(0, C.TIME_UNSET);

    private static final Pattern RANGE = Pattern.compile("npt[:=]\\s?(now|[\\d.]+)\\s?-\\s?([\\d.]+)?");

    public final long startTimeMs;
    public final long stopTimeMs;

    private r_2(long startTimeMs, long stopTimeMs) {
        this.startTimeMs = startTimeMs;
        this.stopTimeMs = stopTimeMs;
    }

    /** Whether the session is live (it has no end). */
    public boolean isLive() {
        return stopTimeMs == C.TIME_UNSET;
    }

    public static r_2 a(String range) throws ParserException {
        Matcher matcher = RANGE.matcher(range);
        if (!matcher.matches()) {
            throw ParserException.createForMalformedManifest(range, null);
        }
        long start = matcher.group(1).equals("now") ? 0 : (long) (Double.parseDouble(matcher.group(1)) * 1000);
        String stop = matcher.group(2);
        return new r_2(start, stop == null ? C.TIME_UNSET : (long) (Double.parseDouble(stop) * 1000));
    }
}
