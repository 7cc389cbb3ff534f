/*
 * Declares the RxJava requests that a feed data source offers on top of NewsListDataSource: a
 * user's tribes, all tribes, an explore native ad, recommended posts, and followed and following
 * labels. Each result is wrapped in a BaseResponse.
 */
package com.fentedex.news.adapter;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.data.ExplorePostData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.tribe.data.TribeInfo;
import com.fentedex.news.tribe.data.UserTribeList;

import io.reactivex.Observable;

import java.util.List;

public interface FeedApi extends NewsListDataSource {

    Observable<BaseResponse<UserTribeList>> getUserTribes(String userId);

    Observable<BaseResponse<List<TribeInfo>>> getTribes();

    Observable<BaseResponse<ListArticle>> getExploreNativeAd();

    Observable<BaseResponse<List<ExplorePostData>>> recommendPosts();

    /**
     * The same request as the overload above, with a page id passed to the service.
     */
    Observable<BaseResponse<List<ExplorePostData>>> recommendPosts(int pageId);

    Observable<BaseResponse<List<FollowLabelData>>> getFollowLabels();

    Observable<BaseResponse<List<FollowLabelData>>> getFollowingLabels();

    /**
     * Returns a raw Observable with no declared element type, so callers must cast what it emits.
     */
    Observable requestPage(int language, String channels);

}
