/*
 * Static helpers for microblog video rows.
 */
package media;

import android.text.TextUtils;

import com.fentedex.news.data.MicroBlog;

import app.util2.AppRuntime;

/** What a feed row shows of a microblog's video: its length and its cover picture. */
public final class MediaHelper {
    private MediaHelper() {
    }

    /** Seconds as "mm:ss", or "hh:mm:ss" from an hour on. */
    public static String formatDuration(float seconds) {
        return AppRuntime.formatDuration(seconds);
    }

    /**
     * The cover of the blog: its animated picture (webp, else gif) when animated is asked for and
     * it has one, else its thumbnail.
     */
    public static String getCoverUrl(MicroBlog blog, boolean animated) {
        // For example, with animated true, webp wins when both webp and gif are set; with only gif
        // set, gif is used; with neither, the thumbnail is returned, which may itself be empty.
        if (animated) {
            if (!TextUtils.isEmpty(blog.webpUrl)) {
                return blog.webpUrl;
            }
            if (!TextUtils.isEmpty(blog.gifUrl)) {
                return blog.gifUrl;
            }
        }
        // blog must not be null, because its fields are read without a check.
        return blog.thumbnail;
    }
}
