package com.fentedex.news.youtubelive.contract;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.mvpbase.BasePresenter;
import com.fentedex.news.data.ListArticle;

import liveview.YoutubeLiveListView;

/**
 * Presenter that owns the list data the adapter reads.
 */
public abstract class YoutubeLiveListContract$Presenter extends BasePresenter<YoutubeLiveListContract$Model, YoutubeLiveListView> {

    public abstract void attachAdapter(RecyclerView.Adapter adapter);
    /**
     * Must agree with getArticle, because the adapter uses this count to bound previous-item
     * lookups.
     */
    public abstract int getItemCount();
    /**
     * May return null; the adapter then skips binding that row.
     */
    public abstract ListArticle getArticle(int position);
}
