/*
 * Stateless static helpers for showing podcasts in article lists. The formatters use Locale.US, so
 * digits and the decimal point do not change with the device language.
 */
package kotlin.jvm.internal;

import android.app.ActivityManager;

import com.fentedex.news.adapter.holder.ArticleTypeProcessor;
import com.fentedex.news.data.AudioVO;
import com.fentedex.news.data.ListArticle;

import java.util.Locale;

/** The app's helpers for podcast items. */
public final class PodcastHelpers {
    private PodcastHelpers() {
    }

    /** Wraps the audio in a list article of the audio type (show style 400, or 401 where the audio says so). */
    public static ListArticle toListArticle(AudioVO audio) {
        ListArticle article = new ListArticle();
        // Any style other than 401, such as 0, becomes 400.
        article.showStyle = audio.showStyle == 401 ? 401 : 400;
        article.audioVO = audio;
        article.isAudio = true;
        // Called last, once the style, audio and audio flag are already set on the article.
        new ArticleTypeProcessor().fillArticleFields(article);
        return article;
    }

    /** The file size, given in KB, as "820K" or "12.5M". */
    public static String formatSize(float sizeKb) {
        if (sizeKb < 1024f) {
            // The test runs before rounding, so 819.6 gives 820K and 1023.7 gives 1024K.
            return Math.round(sizeKb) + "K";
        }
        // For example, 12800 KB / 1024 = 12.5 gives 12.5M.
        return String.format(Locale.US, "%.1fM", sizeKb / 1024f);
    }

    /** The play time, given in seconds, as "mm:ss", or "h:mm:ss" from an hour on. */
    public static String formatPlayTime(long seconds) {
        if (seconds >= 3600) {
            // For example, 3725 s gives 1:02:05: 3725 / 3600 = 1, 125 / 60 = 2, and 5 seconds
            // remain.
            return String.format(Locale.US, "%d:%02d:%02d", seconds / 3600, seconds % 3600 / 60, seconds % 60);
        }
        // For example, 125 s gives 02:05.
        return String.format(Locale.US, "%02d:%02d", seconds / 60, seconds % 60);
    }

    /** Whether a monkey test drives the app. */
    public static boolean isMonkeyTest() {
        return ActivityManager.isUserAMonkey();
    }
}
