package com.fentedex.news.tribe.model;

import androidx.concurrent.futures.RxSchedulingHelpers;

import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.tribe.contract.TribeHomePageContract;
import com.fentedex.news.tribe.data.TribeFameInfo;
import com.fentedex.news.tribe.data.TribeHomePageData;

import io.reactivex.Observable;

import java.util.concurrent.ThreadPoolExecutor;

/**
 * Model for the tribe home page. Each call creates a new ApiService and returns its request passed
 * through RxSchedulingHelpers.ioToMain. Nothing is cached between calls, so every call is a new request.
 */
public class TribeHomePageModel implements TribeHomePageContract.Model {

    @Override
    public Observable<BaseResponse<TribeHomePageData>> getTribeInfo(String tribeId) {
        Observable<BaseResponse<TribeHomePageData>> tribeInfo = ApiClient.createService(ApiService.class).getTribeInfo(tribeId);
        ThreadPoolExecutor executor = RxExecutors.executor;
        return RxSchedulingHelpers.ioToMain(tribeInfo);
    }

    @Override
    public Observable<BaseResponse<TribeFameInfo>> getTribeFameInfo(String tribeId) {
        Observable<BaseResponse<TribeFameInfo>> tribeFameInfo = ApiClient.createService(ApiService.class).getTribeFameInfo(tribeId);
        ThreadPoolExecutor executor = RxExecutors.executor;
        return RxSchedulingHelpers.ioToMain(tribeFameInfo);
    }
}
