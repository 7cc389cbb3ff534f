package com.fentedex.news.user.contract;

import com.fentedex.common.data.AccountInfo;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.data.UserBadge;
import com.fentedex.common.mvpbase.BaseModel;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.Call;

/**
 * Data source for the user pages. Account info comes back as a Retrofit Call the caller must
 * enqueue. Lists come back as Observables.
 */
public interface UserInfoContract$Model extends BaseModel {
    Observable<BaseResponse<List<FollowLabelData>>> getFollowRecommendList(String refer);

    Call<BaseResponse<AccountInfo>> getAccountInfo(String account);

    Observable<BaseResponse<List<UserBadge>>> getUserBadgeList(String account);

}
