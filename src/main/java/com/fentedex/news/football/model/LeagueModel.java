/*
 * Implements LeagueContract.Model by turning follow, author and recommendation requests into
 * Observables for callers to subscribe to.
 */
package com.fentedex.news.football.model;

import androidx.concurrent.futures.RxSchedulingHelpers;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.football.contract.LeagueContract;
import com.fentedex.news.network.ApiService;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

/**
 * Each method creates a fresh ApiService and returns the request Observable through RxSchedulingHelpers.ioToMain, after
 * touching RxExecutors.threadPool.
 */
public class LeagueModel implements LeagueContract.Model {

    @Override
    public Observable<BaseResponse<FollowLabelData>> getFollowDetail(String followId, String type) {
        // The SpCoverage type goes to a separate endpoint that takes only followId, while every
        // other type, null included, is passed on to getFollowDetails.
        if ("SpCoverage".equals(type)) {
            Observable<BaseResponse<FollowLabelData>> synoLorFollowDetails = ApiClient.createService(ApiService.class).getSynoLorFollowDetails(followId);
            // reading the field makes sure RxExecutors is initialised
            ThreadPoolExecutor executor = RxExecutors.threadPool;
            return RxSchedulingHelpers.ioToMain(synoLorFollowDetails);
        }
        Observable<BaseResponse<FollowLabelData>> followDetails = ApiClient.createService(ApiService.class).getFollowDetails(followId, type);
        // Each branch repeats the RxExecutors read before its own ioToMain call, because the
        // SpCoverage branch returns early.
        ThreadPoolExecutor executor = RxExecutors.threadPool;
        return RxSchedulingHelpers.ioToMain(followDetails);
    }

    @Override
    public Observable<BaseResponse<FollowLabelData>> getAuthorDetail(String authorId) {
        // authorId is forwarded as it is, with no check for null or empty.
        Observable<BaseResponse<FollowLabelData>> authorDetails = ApiClient.createService(ApiService.class).getAuthorDetails(authorId);
        ThreadPoolExecutor executor = RxExecutors.threadPool;
        return RxSchedulingHelpers.ioToMain(authorDetails);
    }

    @Override
    public Observable<BaseResponse<List<FollowLabelData>>> getFollowRecommendList(String id) {
        // Only id varies, and 2, 6 and null are passed unchanged on every call.
        Observable<BaseResponse<List<FollowLabelData>>> recommendFollows = ApiClient.createService(ApiService.class).recommendFollows(2, 6, id, null);
        ThreadPoolExecutor executor = RxExecutors.threadPool;
        return RxSchedulingHelpers.ioToMain(recommendFollows);
    }
}
