/*
 * Handles the result of loading offline articles after an online load failed with error. With a
 * non-empty list and no throwable, it reports an OfflineTakePlaceException carrying the count,
 * buffers and delivers the articles, and updates the daily offline show counter. It then merges
 * the articles ahead of the stored channel list and saves at most 20. An empty list or a throwable
 * reports only the original error.
 */
package com.fentedex.news.adapter;

import android.content.SharedPreferences;
import android.text.TextUtils;

import app.util.TimeFormatter;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.offline.OfflineCapacity;
import com.fentedex.news.offline.OfflineTakePlaceException;
import com.google.gson.Gson;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public final class OfflineSaveConsumer implements io.reactivex.functions.BiConsumer {

    public final ArticleDataSource adapter;
    public final DataCallback callback;
    public final Throwable error;

    @Override
    public final void accept(Object obj, Object obj2) {
        List dataList = (List) obj;
        Throwable throwable = (Throwable) obj2;
        this.adapter.getClass();
        if (throwable == null) {
            if (dataList != null && dataList.size() != 0) {
                // The failure carrying the offline count is sent before the data, so the callback
                // gets both in that order.
                callback.onFailure(new OfflineTakePlaceException(error, dataList.size()));
                // Buffering lets ArticleFilterPredicate drop these articles from later loads.
                this.adapter.articleBuffer.addAll(dataList);
                callback.onGetData(dataList);
                int num = dataList.size();
                SharedPreferences sp = OfflineCapacity.prefs;
                int dayShowCount = 0;
                // The day count carries on only if the last show was today; otherwise it restarts
                // at 0. For example, 7 shown today plus 4 more gives 11, crossing 10, so the
                // increase time is stored. A later batch starting from 11 does not store it again.
                long lastDay = sp.getLong("sp_key_offline_last_show_time", 0);
                if (TimeFormatter.isToday(lastDay)) {
                    dayShowCount = sp.getInt("sp_key_offline_last_day_show_cnt", 0);
                }
                SharedPreferences.Editor et = sp.edit();
                if (dayShowCount < 10 && (dayShowCount + num) >= 10) {
                    et.putLong("sp_key_last_need_increase_time", System.currentTimeMillis());
                }
                dayShowCount += num;
                et.putInt("sp_key_offline_last_day_show_cnt", dayShowCount).putLong("sp_key_offline_last_show_time", System.currentTimeMillis()).apply();
                // The shared static cache is replaced by this batch.
                ArticleDataSource.cache.clear();
                ArticleDataSource.cache.addAll(dataList);
                List articles = new ArrayList();
                for (Object obj3 : dataList) {
                    articles.add((ListArticle) obj3);
                }
                if (!articles.isEmpty()) {
                    String key = this.adapter.channelId;
                    key = "local".equals(key) ? "local_news_article_list" : key;
                    SharedPreferences sp2 = PreferenceUtils.getArticlePreferences();
                    String articlesJson = sp2.getString(key, null);
                    // The new articles come first and the stored list is appended after them, so
                    // trimming keeps the new ones.
                    List data = new ArrayList(articles);
                    Gson gson = new Gson();
                    if (!TextUtils.isEmpty(articlesJson)) {
                        Type type = new ArticleListTypeToken().getType();
                        try {
                            // Stored JSON that cannot be parsed is skipped, and only the new
                            // articles are saved.
                            List tmp = (List) gson.fromJson(articlesJson, type);
                            if (tmp != null) {
                                data.addAll(tmp);
                            }
                        } catch (Exception ignored) {
                        }
                    }
                    // keep at most the 20 newest articles in the cache
                    List subList = (data.size() > 20 ? data.subList(0, 20) : data);
                    // For example, 5 new plus 18 stored gives 23, and the first 20 are passed: the
                    // 5 new and 15 stored.
                    this.adapter.updateCache(subList);
                }
            } else {
                callback.onFailure(this.error);
            }
        } else {
            callback.onFailure(this.error);
        }
    }

    public OfflineSaveConsumer(ArticleDataSource this_, DataCallback callback, Throwable error) {
        this.adapter = this_;
        this.callback = callback;
        this.error = error;
    }
}
