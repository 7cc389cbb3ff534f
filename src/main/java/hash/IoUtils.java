/*
 * Holds only static helpers and cannot be instantiated.
 */
package hash;

import digest.Util;

/** Keys for cached files. */
public final class IoUtils {
    private IoUtils() {
    }

    /** A file-name-safe key for the url: its MD5 in hex. */
    public static String hashOf(String url) {
        // Null is hashed like an empty url, so both share one key.
        return Util.hash(url == null ? "" : url, "MD5");
    }
}
