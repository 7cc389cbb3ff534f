/*
 * Reads offline articles from ListOfflineRepository, passing 5; ArticleLoadConsumer wraps it in
 * Observable.fromCallable as the source for its for_you offline fallback.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.BaseApp;
import com.fentedex.news.data.ListOfflineRepository;

import java.util.concurrent.Callable;

public final class OfflineArticlesCallable implements Callable {
    @Override
    public Object call() {
        return ListOfflineRepository.get(BaseApp.getContext()).getOfflineArticles(5);
    }
}
