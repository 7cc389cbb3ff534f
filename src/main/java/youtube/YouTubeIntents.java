/*
 * Builds a view intent for a video id or URL, but does not start it; the context only decides one
 * flag.
 */
package youtube;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

/**
 * The intent that plays a YouTube video outside the app, in the YouTube app or a browser: used
 * when the embedded player cannot reach its service. The developer key is for players that need
 * one; a plain view intent does not.
 */
public final class YouTubeIntents {

    public static Intent createVideoIntent(Context context, String developerKey, String video) {
        String url = video == null ? "" : video;
        if (!TextUtils.isEmpty(url) && !url.startsWith("http://") && !url.startsWith("https://")) {
            url = "https://www.youtube.com/watch?v=" + url;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Starting an activity from a context that is not an activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }
}
