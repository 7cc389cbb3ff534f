package com.fentedex.news.youtubelive.contract;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.news.data.ListArticle;

import io.reactivex.Observable;

/**
 * Model for a single live article.
 */
public interface YoutubeLiveContract$Model extends BaseModel {
    /**
     * Loads the live article for the given channel id.
     */
    Observable<BaseResponse<ListArticle>> loadLiveArticle(String channelId);
}
