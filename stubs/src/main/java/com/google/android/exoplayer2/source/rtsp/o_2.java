// Stand-in for a class of ExoPlayer's RTSP module as its minified build names it (exoplayer-rtsp
// 2.19.1 is served, but keeps its RTSP client package-private, and it is not on the app's class
// path): reading RTSP messages. The status line (b), the line break (h), the methods by number
// (d), the Public (a), Session (b) and WWW-Authenticate (c) headers.
package com.google.android.exoplayer2.source.rtsp;

import com.google.android.exoplayer2.ParserException;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class o_2 {
    public static final Pattern b = Pattern.compile("RTSP/1\\.0 (\\d+) (.+)");
    public static final String h = "\r\n";

    private static final List<String> METHODS = Arrays.asList("", "ANNOUNCE", "DESCRIBE",
            "GET_PARAMETER", "OPTIONS", "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP",
            "SET_PARAMETER", "TEARDOWN");
    private static final Pattern SESSION = Pattern.compile("([\\w$\\-_.+]+)(?:;\\s?timeout=(\\d+))?");
    private static final Pattern AUTH_PARAM = Pattern.compile("(\\w+)=\"?([^\",]*)\"?");

    private o_2() {
    }

    /** A Session header: the session id (a) and its timeout in milliseconds. */
    public static final class SessionHeader {
        public final String a;
        public final long timeoutMs;

        SessionHeader(String sessionId, long timeoutMs) {
            a = sessionId;
            this.timeoutMs = timeoutMs;
        }
    }

    /** The name of the method numbered as in RtspClient's requests. */
    public static String d(int method) {
        // Method 0 gives an empty name here; ExoPlayer throws for an unset method.
        return METHODS.get(method);
    }

    /** The number of a method name; 0 for a name that is not an RTSP method. */
    static int methodNumber(String name) {
        int index = METHODS.indexOf(name.trim());
        // Unknown names give 0 here, where ExoPlayer throws IllegalArgumentException.
        return index < 0 ? 0 : index;
    }

    /** The methods a Public header lists; none for a null header. */
    public static List<Integer> a(String publicHeader) {
        List<Integer> methods = new ArrayList<>();
        if (publicHeader != null) {
            for (String name : publicHeader.split(",\\s?")) {
                methods.add(methodNumber(name));
            }
        }
        return methods;
    }

    /** Reads a Session header such as "12345678;timeout=60" (the timeout is 60 s when absent). */
    public static SessionHeader b(String sessionHeader) throws ParserException {
        Matcher matcher = SESSION.matcher(sessionHeader);
        if (!matcher.matches()) {
            throw ParserException.createForMalformedManifest(sessionHeader, null);
        }
        String timeout = matcher.group(2);
        return new SessionHeader(matcher.group(1), (timeout == null ? 60 : Long.parseLong(timeout)) * 1000);
    }

    /** Reads a WWW-Authenticate header: its "scheme" (basic or digest) and its parameters. */
    public static Map<String, String> c(String authenticateHeader) throws ParserException {
        String[] schemeAndParams = authenticateHeader.trim().split("\\s+", 2);
        String scheme = schemeAndParams[0].toLowerCase();
        if (!scheme.equals("basic") && !scheme.equals("digest")) {
            throw ParserException.createForMalformedManifest("Invalid WWW-Authenticate header " + authenticateHeader, null);
        }
        // Any parameters are accepted here and a map is returned; ExoPlayer's parser needs a
        // realm, and for digest a nonce, or it throws.
        Map<String, String> info = new HashMap<>();
        info.put("scheme", scheme);
        if (schemeAndParams.length > 1) {
            Matcher matcher = AUTH_PARAM.matcher(schemeAndParams[1]);
            while (matcher.find()) {
                info.put(matcher.group(1).toLowerCase(), matcher.group(2));
            }
        }
        return info;
    }
}
