// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served): the static
// helpers that the app's callers reach under this name: a display name with a fallback for users
// without one, a video deep link, and lenient message formatting.
package com.google.android.gms.internal.ads;

import android.text.TextUtils;

public final class cx0 {
    private cx0() {
    }

    /** The name, or the fallback made from the id when the name is empty. */
    public static String a(String name, String id) {
        return TextUtils.isEmpty(name) ? b(id) : name;
    }

    /** The name shown for a user or label that has none. */
    public static String b(String id) {
        return "User" + id;
    }

    /** The app's deep link to a video's detail screen. */
    public static String c(String id) {
        return String.format("morebuzz://%s?id=%s", "news_video_detail", id);
    }

    /** Fills each %s of the template with the next argument; extra arguments go in brackets. */
    public static String h(String template, Object... args) {
        StringBuilder sb = new StringBuilder(template.length() + 16 * args.length);
        int start = 0;
        int i = 0;
        while (i < args.length) {
            int at = template.indexOf("%s", start);
            if (at == -1) {
                break;
            }
            sb.append(template, start, at).append(args[i++]);
            start = at + 2;
        }
        sb.append(template, start, template.length());
        if (i < args.length) {
            sb.append(" [").append(args[i++]);
            while (i < args.length) {
                sb.append(", ").append(args[i++]);
            }
            sb.append(']');
        }
        return sb.toString();
    }
}
