/*
 * Combines a lazily created singleton over the splash_ad_pool SharedPreferences file with static
 * helpers that start the video list screens. The preference side reads and writes plain strings.
 * The navigation side builds every intent through listIntent, which adds the video id and the
 * source under fixed extra keys. The singleton takes the app context from BaseApp, so the
 * application must be attached before its first use.
 */
package com.amazonaws.auth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.fentedex.common.BaseApp;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.microblog.ui.MicroBlogVideoListActivity;
import com.fentedex.news.video.ui.FullScreenVideoActivity;

/**
 * The app's video-list navigation (list A is MicroBlogVideoListActivity, list B the full-screen
 * one) and its stored splash-ad pool, kept as strings keyed by placement id.
 */
public final class SplashPoolAndVideoLists {
    private static SplashPoolAndVideoLists instance;

    private final SharedPreferences preferences;

    private SplashPoolAndVideoLists(SharedPreferences preferences) {
        this.preferences = preferences;
    }

    public static synchronized SplashPoolAndVideoLists getInstance() {
        // Because the method is synchronized on the class, the instance is created only once even
        // when threads race to the first call.
        if (instance == null) {
            instance = new SplashPoolAndVideoLists(BaseApp.getAppContext().getSharedPreferences("splash_ad_pool", Context.MODE_PRIVATE));
        }
        return instance;
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply writes to disk in the background, but a read through the same SharedPreferences
        // object sees the new value at once.
        preferences.edit().putString(key, value).apply();
    }

    /** Opens the video list at this article; a null article opens nothing. */
    public static void openVideoListAtArticle(Activity activity, ListArticle article, String from) {
        if (article != null) {
            // The id comes from the article itself, and the whole article is also added under the
            // extra key article.
            Intent intent = listIntent(activity, MicroBlogVideoListActivity.class, article.id, from);
            intent.putExtra("article", article);
            activity.startActivity(intent);
        }
    }

    /** Opens the video list at the video with this id. */
    public static void openVideoListAtId(Context context, String id, String from) {
        context.startActivity(listIntent(context, MicroBlogVideoListActivity.class, id, from));
    }

    /** Opens list "B" (full screen) or else list "A" at the video with this id. */
    public static void openVideoListVariantAtId(Context context, String id, String from, String variant) {
        // Any variant other than exactly B, including null, opens list A.
        Class<?> list = "B".equals(variant) ? FullScreenVideoActivity.class : MicroBlogVideoListActivity.class;
        context.startActivity(listIntent(context, list, id, from));
    }

    private static Intent listIntent(Context context, Class<?> list, String id, String from) {
        Intent intent = new Intent(context, list);
        // A context that is not an activity, such as the application, has no task to start in, so
        // FLAG_ACTIVITY_NEW_TASK is needed or startActivity throws.
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        intent.putExtra("article_id", id);
        intent.putExtra("ACTIVITY_FROM", from);
        return intent;
    }
}
