// Stand-in for a class of ExoPlayer's RTSP module as its minified build names it (exoplayer-rtsp
// 2.19.1 is served, but keeps its RTSP client package-private, and it is not on the app's class
// path): a session description (SDP) that a DESCRIBE answer carries, read by a: the session's
// attributes (a, such as "range" and "control") and each media section's.
package com.google.android.exoplayer2.source.rtsp;

import com.google.android.exoplayer2.ParserException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class u_2 {
    public final Map<String, String> a = new HashMap<>();
    public final List<Map<String, String>> media = new ArrayList<>();

    private u_2() {
    }

    public static u_2 a(String sdp) throws ParserException {
        u_2 description = new u_2();
        Map<String, String> attributes = description.a;
        for (String line : sdp.split("\r?\n")) {
            if (line.isEmpty()) {
                continue;
            }
            if (line.length() < 2 || line.charAt(1) != '=') {
                throw ParserException.createForMalformedManifest("Malformed SDP line: " + line, null);
            }
            String value = line.substring(2);
            switch (line.charAt(0)) {
                case 'm':
                    attributes = new HashMap<>();
                    attributes.put("m", value);
                    description.media.add(attributes);
                    break;
                case 'a':
                    String[] nameValue = value.split(":", 2);
                    attributes.put(nameValue[0], nameValue.length > 1 ? nameValue[1] : "");
                    break;
                default:
                    break;
            }
        }
        return description;
    }
}
