/*
 * Model side of the user info contract; it keeps no state and builds a fresh Retrofit service from
 * ApiClient on every call. Account info comes back as a raw Call that the caller must enqueue or
 * execute. The follow recommendation and badge lists come back as Observables passed through
 * RxSchedulingHelpers.ioToMain. Nothing is sent until the caller enqueues the Call or subscribes
 * to an Observable.
 */
package com.fentedex.news.user.model;

import androidx.concurrent.futures.RxSchedulingHelpers;

import com.fentedex.common.data.AccountInfo;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.data.UserBadge;
import com.fentedex.common.network.ApiService;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.RxExecutors;
import com.fentedex.news.user.contract.UserInfoContract;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.ThreadPoolExecutor;

import retrofit2.Call;

public class UserInfoModel implements UserInfoContract.Model {
    @Override
    public final Call<BaseResponse<AccountInfo>> getAccountInfo(String account) {
        ApiService apiService = ApiClient.createService(ApiService.class);
        // The Call is returned unexecuted; UserInfoPresenter enqueues it.
        return apiService.getAccountInfo(account);
    }

    @Override
    public final Observable<BaseResponse<List<FollowLabelData>>> getFollowRecommendList(String userId) {
        // This request uses the news package's ApiService, not the common one used by the other
        // two methods, and passes its fixed arguments 2, 6 and 1 along with the user id.
        com.fentedex.news.network.ApiService apiService = ApiClient.createService(com.fentedex.news.network.ApiService.class);
        Observable<BaseResponse<List<FollowLabelData>>> followRecommendList = apiService.recommendFollowsFromPersonal(2, 6, userId, 1);
        ThreadPoolExecutor executor = RxExecutors.executor;
        return RxSchedulingHelpers.ioToMain(followRecommendList);
    }

    @Override
    public final Observable<BaseResponse<List<UserBadge>>> getUserBadgeList(String account) {
        ApiService apiService = ApiClient.createService(ApiService.class);
        Observable<BaseResponse<List<UserBadge>>> observable = apiService.getUserBadgeList(account);
        ThreadPoolExecutor executor = RxExecutors.executor;
        return RxSchedulingHelpers.ioToMain(observable);
    }

}
