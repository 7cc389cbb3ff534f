/*
 * Thin wrappers over ExoPlayer's Util for the user agent string and stream type detection.
 */
package util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.net.Uri;

import com.google.android.exoplayer2.util.Util;

/** What video loading needs to know: the user agent it sends and the kind of stream a URL points at. */
public final class FollowButtonListener {

    /** "&lt;app label&gt;/&lt;version&gt; (Linux;Android &lt;release&gt;) ExoPlayerLib/&lt;version&gt;". */
    public static String getUserAgent(Context context) {
        ApplicationInfo info = context.getApplicationInfo();
        // The application label may be null; the package name is then used as the app name.
        CharSequence label = info.loadLabel(context.getPackageManager());
        return Util.getUserAgent(context, label == null ? context.getPackageName() : label.toString());
    }

    /** One of C.TYPE_DASH, TYPE_SS, TYPE_HLS, TYPE_RTSP or TYPE_OTHER, from the URL's path. */
    public static int inferContentType(Uri uri) {
        // The type is judged from the path's ending, for example ".m3u8" gives HLS and ".mpd"
        // gives DASH; unknown endings give TYPE_OTHER.
        return Util.inferContentType(uri);
    }
}
