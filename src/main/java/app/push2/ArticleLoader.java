/*
 * Supports offline push content in three ways: it fetches an article or microblog detail, reads
 * cached article JSON back from the disk cache, and stores a bounded list of push notifications in
 * preferences. fetchArticle hands a successful response to DownloadActionTask on a daemon thread.
 * readCachedArticle reads through NoInternetPushCache. cacheNotifications writes the list that
 * GreetingsStore.getCachedNotifications reads back.
 */
package app.push2;

import android.text.TextUtils;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.AppExecutors;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.BackgroundTask;
import com.fentedex.news.data.KeepAliveNotification;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;
import app.floating.DownloadActionTask;
import app.config.FeatureFlags;
import config.ConfigManager;
import com.bumptech.glide.disklrucache.DiskLruCache;
import com.google.android.gms.ads.internal.util.g_2;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class ArticleLoader {
    public static void fetchArticle(final String id, boolean isMicroBlog) {
        // An empty or null id sends no request at all.
        if (!TextUtils.isEmpty(id)) {
            Call<BaseResponse<ListArticle>> call = null;
            if (isMicroBlog) {
                call = ApiClient.createService(ApiService.class).getMicroBlogDetailCall(id, "offline");
                // When the quic_request_enabled switch is on, a second accompanying request for
                // the same id is sent, handled by its own callback and separate from the main call
                // below.
                if (ConfigManager.getInstance().getBoolean("quic_request_enabled")) {
                    ApiClient.createService(ApiService.class).getMicroBlogDetailCallAccompany(id, "offline").enqueue(new g_2());
                }
            } else {
                call = ApiClient.createService(ApiService.class).getArticleDetail(id, "offline");
                if (ConfigManager.getInstance().getBoolean("quic_request_enabled")) {
                    ApiClient.createService(ApiService.class).getArticleDetailAccompany(id, "offline").enqueue(new g_2());
                }
            }
            call.enqueue(new Callback<BaseResponse<ListArticle>>() {
                @Override
                public void onFailure(Call<BaseResponse<ListArticle>> responseCall, Throwable throwable) {
                }

                @Override
                public void onResponse(Call<BaseResponse<ListArticle>> responseCall, Response<BaseResponse<ListArticle>> response) {
                    ListArticle listArticle;
                    // Data is passed on only for a successful HTTP response whose body has bizCode
                    // 10000 and non-null data. Every other outcome is ignored.
                    if (response.isSuccessful() && response.body() != null && response.body().bizCode == 10000 && (listArticle = response.body().data) != null) {
                        ThreadUtils.postToDaemon(new DownloadActionTask(1, listArticle, id));
                    }
                }
            });
        }
    }

    public static ListArticle readCachedArticle(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        String cached = null;
        try {
            // The cache is opened and closed on each read. An IOException leaves cached as null.
            DiskLruCache open = NoInternetPushCache.open();
            DiskLruCache.Value value = open.get(id);
            if (value != null) {
                cached = value.getString(0);
            }
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        ListArticle listArticle = null;
        try {
            // A null or malformed string yields no article, because parse errors are swallowed and
            // listArticle stays null.
            listArticle = (ListArticle) new Gson().fromJson(cached, new TypeToken<ListArticle>() {
            }.getType());
        } catch (Exception ignored) {
        }
        // Only trust the cached entry if it belongs to the requested article
        if (listArticle != null && TextUtils.equals(id, listArticle.id)) {
            return listArticle;
        }
        return null;
    }

    public static void cacheNotifications(List<KeepAliveNotification> list, boolean merge, boolean prefetch) {
        if (list != null) {
            Iterator<KeepAliveNotification> iterator = list.iterator();
            int sizeBefore = list.size();
            // Video notifications are not cached for offline use
            while (iterator.hasNext()) {
                // Entries are removed from the caller's list in place, so the caller sees the
                // filtered list afterwards, and the prefetch below works on it too.
                String url = iterator.next().url;
                if (url != null && url.contains("isVideo=true")) {
                    iterator.remove();
                }
            }
            int sizeAfter = list.size();
            boolean testEnv = FeatureFlags.isTestEnv;
        }
        ArrayList arrayList = new ArrayList();
        // This config limit caps both the saved list and the prefetch list.
        int limit = (int) ConfigManager.getInstance().getLong("no_net_push_cache_num");
        if (merge) {
            List<KeepAliveNotification> cachedNotifications = GreetingsStore.getCachedNotifications();
            // When the stored cache already holds at least limit entries, merging returns early
            // and neither saves nor prefetches.
            if (cachedNotifications != null && cachedNotifications.size() >= limit) {
                boolean testEnv = FeatureFlags.isTestEnv;
                return;
            }
            if (cachedNotifications != null) {
                // Existing cached entries come first and keep their order; new ones follow.
                arrayList.addAll(0, cachedNotifications);
            }
            if (list != null) {
                for (KeepAliveNotification keepAliveNotification : list) {
                    if (keepAliveNotification != null) {
                        boolean alreadyCached = false;
                        if (cachedNotifications != null) {
                            Iterator<KeepAliveNotification> cachedIterator = cachedNotifications.iterator();
                            while (cachedIterator.hasNext()) {
                                // Notifications count as duplicates when their urls are equal, so
                                // a new entry whose url is already cached is skipped. For example,
                                // with limit 3, a cache holding url A and a list of A, B, C, D
                                // gives A, B, C, stopping once three are collected.
                                if (TextUtils.equals(cachedIterator.next().url, keepAliveNotification.url)) {
                                    alreadyCached = true;
                                    break;
                                }
                            }
                        }
                        if (!alreadyCached) {
                            arrayList.add(keepAliveNotification);
                            if (arrayList.size() >= limit) {
                                break;
                            }
                        }
                    }
                }
            }
        } else if (list != null) {
            // Without merging, the new list replaces whatever was cached.
            arrayList.addAll(list);
        }
        // Truncating to limit covers the non-merge path, where the list can be longer than limit.
        List subList = arrayList.subList(0, Math.min(arrayList.size(), limit));
        List toSave = subList == null ? new ArrayList() : subList;
        PreferenceUtils.getNoInternetPrefs().edit().putString("sp_key_cache_list", new Gson().toJson(toSave)).apply();
        if (prefetch && list != null) {
            // Prefetch takes the first limit entries of the filtered input list rather than the
            // merged list, so it can include notifications that are already cached.
            List<KeepAliveNotification> prefetchList = list.subList(0, Math.min(list.size(), limit));
            if (prefetchList != null) {
                AppExecutors.getInstance().execute(new BackgroundTask(prefetchList, 5));
            }
        }
    }
}
