/*
 * Defines the paged live list. The model fetches one page of articles by channel id, page id and
 * size. The presenter keeps the articles itself and exposes them to the adapter by count and by
 * position, and it is bound to YoutubeLiveListView.
 */
package com.fentedex.news.youtubelive.contract;

import com.fentedex.common.mvpbase.BaseModel;
import io.reactivex.Observable;
import androidx.recyclerview.widget.RecyclerView;
import com.fentedex.common.mvpbase.BasePresenter;
import com.fentedex.news.data.ListArticle;
import liveview.YoutubeLiveListView;

public interface YoutubeLiveListContract {

    /**
     * Model for the paged live article list.
     */
    interface Model extends BaseModel {
        /**
         * Loads one page of articles for a channel, starting at pageId, with at most pageSize items.
         */
        Observable loadArticles(String channelId, String pageId, int pageSize);
    }

    /**
     * Presenter that owns the list data the adapter reads.
     */
    abstract class Presenter extends BasePresenter<Model, YoutubeLiveListView> {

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
}
