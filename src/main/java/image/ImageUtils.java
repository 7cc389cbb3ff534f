/*
 * Holds two process-wide concurrent maps keyed by URL, which ImageSaveTask updates, and a helper
 * that takes a file extension from a URL.
 */
package image;

import android.net.Uri;
import android.text.TextUtils;

import java.util.concurrent.ConcurrentHashMap;

public final class ImageUtils {

    public static final ConcurrentHashMap<String, String> pathCache = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, String> savedFlags = new ConcurrentHashMap<>();

    /**
     * Returns the extension of the last path segment, including the dot, or an empty string.
     */
    public static String getExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            String lastPathSegment = Uri.parse(url).getLastPathSegment();
            if (lastPathSegment != null) {
                int lastIndexOf = lastPathSegment.lastIndexOf('.');
                // An index above 0 skips names that start with a dot, e.g. "a/pic.jpg" gives
                // ".jpg" and "a/.cfg" gives "". A parse error also gives "".
                if (lastIndexOf > 0) {
                    return lastPathSegment.substring(lastIndexOf);
                }
            }
        } catch (Exception e) {
        }
        return "";
    }

    public interface SaveListener {
    }

}
