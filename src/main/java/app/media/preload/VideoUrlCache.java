/*
 * Static map from video id to resolved stream URL. Each accepted put also preloads that URL with a
 * null key, so completion stores nothing in the LRU for it.
 */
package app.media.preload;

import android.text.TextUtils;

import java.util.LinkedHashMap;

public final class VideoUrlCache {

    public static final LinkedHashMap<String, String> urlMap = new LinkedHashMap<>();

    public static void put(final String videoId, final String url) {
        if (TextUtils.isEmpty(videoId)) {
            return;
        }
        if (TextUtils.isEmpty(url)) {
            return;
        }
        urlMap.put(videoId, url);
        PreloadManager.getInstance().preload(null, url);
    }

    public static String get(final String videoId) {
        if (TextUtils.isEmpty(videoId)) {
            return null;
        }
        return urlMap.get(videoId);
    }

}
