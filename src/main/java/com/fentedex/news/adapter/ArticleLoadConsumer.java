/*
 * Takes the result of one article-list load for an ArticleDataSource and routes it. On an error,
 * it records a load status and, for the "for_you" channel on network or timeout errors, falls back
 * to stored offline articles. On success, it adds the page to the source's buffer, notifies the
 * callback and refreshes the caches. It shares static first-load flags and a static cache with
 * ArticleDataSource. It also shares a "load_status" int in the "africanews" preferences, which a
 * later success reads to detect recovery from a failure.
 */
package com.fentedex.news.adapter;

import android.content.Context;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.AppPreferences;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;

import app.interest.InterestDefaults;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.BiConsumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public final class ArticleLoadConsumer implements BiConsumer<List<BaseData>, Throwable> {

    public final ArticleDataSource adapter;

    public final DataCallback callback;

    /**
     * When true, a successful load replaces the buffered articles; when false, the new page is
     * appended after them.
     */
    public final boolean clearExisting;

    public ArticleLoadConsumer(ArticleDataSource adapter, DataCallback callback, boolean clearExisting) {
        this.adapter = adapter;
        this.callback = callback;
        this.clearExisting = clearExisting;
    }

    @Override
    public void accept(List<BaseData> response, Throwable throwable) {
        String channel = adapter.channelId;

        // the channel has finished loading
        if ("for_you".equals(channel)){
            // The first-load flags are cleared before the throwable is checked, so they record
            // that a first attempt finished, whether or not it succeeded.
            ArticleDataSource.isForYouFirstLoad = false;
        } else if ("entertainment".equals(channel)){
            ArticleDataSource.isEntertainmentFirstLoad = false;
        }

        if (throwable != null) {
            if ("for_you".equals(channel)) {
                // "load_status": -1 not stored yet, 0 after a failure, 1 after a success
                if (BaseApp.getPreferences() != null && (((AppPreferences) BaseApp.getPreferences()).context.getSharedPreferences("africanews", Context.MODE_PRIVATE).getInt("load_status", -1) == -1)) {
                    // The status is read as -1 only while the key is absent, that is, before any
                    // for_you load has stored a result. So this task and the write of 0 happen at
                    // most once, until the stored value changes again.
                    ThreadUtils.execute(new androidx.lifecycle.FailureLogOrBottomImageTask(adapter, 2));

                    ((AppPreferences) BaseApp.getPreferences()).context.getSharedPreferences("africanews", Context.MODE_PRIVATE).edit().putInt("load_status", 0).commit();
                }
                // Only network and timeout errors start the offline fallback; any other for_you
                // error falls through to callback.onFailure.
                boolean isNoNetwork = NetworkUtils.isNetworkError(throwable) || NetworkUtils.isTimeoutError(throwable);
                if (isNoNetwork) {
                    if (!"for_you".equals(channel)) {
                        return;
                    }
                    // fall back to the articles stored for offline reading
                    Observable.fromCallable(new OfflineArticlesCallable())
                        .flatMap(new ResponseCheckFunction())
                        .map(new ResponseMapper2(0))
                        .filter(adapter.filterPredicate)
                        .filter(new androidx.constraintlayout.solver.ShowableArticleFilter())
                        .filter(new WrappedCallback(adapter))
                        .map(new ArticleMapper(0))
                        .toList()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new OfflineSaveConsumer(adapter, callback, throwable));
                    // Returning here skips the direct callback.onFailure call; OfflineSaveConsumer
                    // receives the callback together with the original throwable instead.
                    return;
                }
            }
            // Reached for every channel other than "for_you", and for for_you errors that are
            // neither network nor timeout errors.
            callback.onFailure(throwable);
        } else {
            InterestDefaults.setAddExtraInterests(false);

            response.size();

            ReportUtils.logEvent("news_loaded_success");

            if ("for_you".equals(channel)) {
                if (BaseApp.getPreferences() != null) {
                    // A stored 0 means the last recorded for_you outcome was a failure, so this
                    // success is logged as a recovery before the status is set to 1.
                    if (((AppPreferences) BaseApp.getPreferences()).context.getSharedPreferences("africanews", Context.MODE_PRIVATE).getInt("load_status", -1) == 0) {
                        ReportUtils.logEvent("for_you_recover");
                    }
                    ((AppPreferences) BaseApp.getPreferences()).context.getSharedPreferences("africanews", Context.MODE_PRIVATE).edit().putInt("load_status", 1).commit();
                }
            }

            ArrayList<BaseData> data = adapter.articleBuffer;
            if (clearExisting) {
                data.clear();
            }
            data.addAll(response);
            // The callback gets only this page, while articleBuffer holds everything loaded since
            // the last clearing load.
            callback.onGetData(response);

            if ("for_you".equals(channel)) {
                // The static cache keeps only the latest successful for_you page; it is emptied
                // and refilled on each success, never appended to.
                ArticleDataSource.cache.clear();
                ArticleDataSource.cache.addAll(response);
            }

            ArrayList<ListArticle> articles = new ArrayList<>();
            for (BaseData item : response) {
                // Every item is cast to ListArticle, so the response may contain only ListArticle
                // instances or the cast throws ClassCastException.
                articles.add((ListArticle) item);
            }
            adapter.updateCache(articles);
        }
    }
}
