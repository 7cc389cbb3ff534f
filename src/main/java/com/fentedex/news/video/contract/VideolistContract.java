/*
 * Declares the MVP pieces of the video list screens. The model returns Observables for a channel's
 * list, an author's paged videos, the videos related to one video, and an article's comments. The
 * abstract presenter over VideolistView loads these lists and exposes its items through
 * getDatalist. It also updates follow, like, share and comment counts in place, removes items and
 * inserts a video at the head.
 */
package com.fentedex.news.video.contract;

import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.data.MatchPostInfoResponse;
import io.reactivex.Observable;
import java.util.List;
import com.fentedex.common.mvpbase.BasePresenter;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.video.adapter.VideoListAdapter;
import app.model.event.TextState;
import videocontract.VideolistView;

public interface VideolistContract {

    /**
     * 列表页面的Model
     */
    interface Model extends BaseModel {

        /**
         * Loads the video list for one channel; the other methods narrow it to an author's page,
         * videos related to one video, or comments.
         */
        Observable<List<ListVideo>> indexVideo(String channelId);

        /**
         * Author videos are paged by the caller-supplied page number; the other list calls take no
         * page argument.
         */
        Observable<List<ListVideo>> authorVideo(String authorId, int page);

        Observable<List<ListVideo>> relatedVideo(String videoId);

        /**
         * Comments are fetched by article id and arrive as one MatchPostInfoResponse rather than a
         * list.
         */
        Observable<MatchPostInfoResponse> getVideoComments(String articleId);

    }

    /**
     * 列表页面的Presenter
     */
    abstract class Presenter extends BasePresenter<Model, VideolistView> {
    	/**
    	 * Refresh reloads the first part of the channel list, while loadMore appends to the list
    	 * already held.
    	 */
    	public abstract void refresh(String channelId);

    	public abstract void loadMore(String channelId);

    	public abstract void loadAuthorData(String authorId, int page);

    	public abstract void relatedListLoadMore();

    	public abstract void loadRelatedVideo(String videoId);

    	public abstract void loadVideoComments(String articleId);

    	public abstract String getChannelId();

    	/**
    	 * Items are typed as BaseData, which is wider than ListVideo, so the list can also hold
    	 * rows that are not videos.
    	 */
    	public abstract List<BaseData> getDatalist();

    	/**
    	 * The presenter writes its data list into this adapter, so bind it before refresh or loadMore
    	 * results arrive.
    	 */
    	public abstract void bindAdapter(VideoListAdapter videoListAdapter);

    	/**
    	 * Follow state is keyed by author id, while the like, share, delete and comment-count
    	 * updates are keyed by article id.
    	 */
    	public abstract void updateFollow(String authorId, boolean followed);

    	public abstract void updateLike(String articleId, boolean liked);

    	public abstract void updateShare(String articleId);

    	/**
    	 * Returns whether an item with this article id was found and removed.
    	 */
    	public abstract boolean deleteItem(String articleId);

    	public abstract void updateCommentNum(String articleId, int commentNum);

    	/**
    	 * Overload taking a text-state event, as an alternative to passing the article id and count
    	 * separately.
    	 */
    	public abstract void updateCommentNum(TextState textState);

    	/**
    	 * Puts the given video at the head of the current list rather than appending it.
    	 */
    	public abstract void videoAddFirst(ListVideo listVideo);
    }
}
