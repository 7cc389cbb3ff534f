package com.fentedex.news.youtubelive.contract;

import com.fentedex.common.mvpbase.BaseModel;

import io.reactivex.Observable;

/**
 * Model for the paged live article list.
 */
public interface YoutubeLiveListContract$Model extends BaseModel {
    /**
     * Loads one page of articles for a channel, starting at pageId, with at most pageSize items.
     */
    Observable loadArticles(String channelId, String pageId, int pageSize);
}
