/*
 * A lazily created singleton. Its two id sets are read from the app preferences once, at creation,
 * and written back together by saveIds. getInstance uses double-checked locking on a volatile
 * field, so only one instance is built even when threads race. Callers change the sets directly
 * and then call saveIds.
 */
package favourite;

import android.content.SharedPreferences;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.PreferenceUtils;

import java.util.HashSet;
import java.util.Set;

import retrofit2.Call;

/**
 * The ids of the news and videos that the user saved, kept across starts, and the save or
 * remove request in flight.
 */
public final class FavouriteManager {

    private static final String NEWS_KEY = "favourite_news_ids";
    private static final String VIDEO_KEY = "favourite_video_ids";
    private static volatile FavouriteManager instance;

    public final Set<String> newsIds;
    public final Set<String> videoIds;
    public Call<BaseResponse> favouriteCall;

    private FavouriteManager() {
        SharedPreferences prefs = PreferenceUtils.getAppPrefs();
        // Copied so that the manager can edit its set without changing the set the preferences
        // returned.
        newsIds = new HashSet<>(prefs.getStringSet(NEWS_KEY, new HashSet<String>()));
        videoIds = new HashSet<>(prefs.getStringSet(VIDEO_KEY, new HashSet<String>()));
    }

    public static FavouriteManager getInstance() {
        if (instance == null) {
            synchronized (FavouriteManager.class) {
                if (instance == null) {
                    instance = new FavouriteManager();
                }
            }
        }
        return instance;
    }

    /** Stores both id sets. */
    public static void saveIds() {
        FavouriteManager manager = getInstance();
        // Fresh copies are written, so later edits to the live sets do not touch what was handed
        // to the editor; apply writes asynchronously.
        PreferenceUtils.getAppPrefs().edit()
                .putStringSet(NEWS_KEY, new HashSet<>(manager.newsIds))
                .putStringSet(VIDEO_KEY, new HashSet<>(manager.videoIds))
                .apply();
    }
}
