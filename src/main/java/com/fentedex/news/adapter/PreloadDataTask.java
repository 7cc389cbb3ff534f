/*
 * Runnable that passes a prepared article list back to a news-list presenter through
 * BaseNewsListPresenter.applyPreloadData.
 */
package com.fentedex.news.adapter;

import java.util.List;

/**
 * Posted task of a news list; kind 0 shows the cached or preset articles read before the first
 * refresh.
 */
public final class PreloadDataTask implements Runnable {
    private final int kind;
    private final BaseNewsListPresenter<?> presenter;
    private final List<?> data;

    public PreloadDataTask(int kind, BaseNewsListPresenter<?> presenter, List<?> data) {
        this.kind = kind;
        this.presenter = presenter;
        this.data = data;
    }

    @Override
    public void run() {
        // Any other kind makes run do nothing.
        if (kind == 0) {
            BaseNewsListPresenter.applyPreloadData(presenter, data);
        }
    }
}
