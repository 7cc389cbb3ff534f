package com.fentedex.news.video.contract;

import com.fentedex.common.mvpbase.BasePresenter;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.video.adapter.VideoListAdapter;

import app.model.event.TextState;

import java.util.List;

import videocontract.VideolistView;

/**
 * 列表页面的Presenter
 */
public abstract class VideolistContract$Presenter extends BasePresenter<VideolistContract$Model, VideolistView> {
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

	public abstract List<BaseData> getDatalist();

	/**
	 * The presenter writes its data list into this adapter, so bind it before refresh or loadMore
	 * results arrive.
	 */
	public abstract void bindAdapter(VideoListAdapter videoListAdapter);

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
