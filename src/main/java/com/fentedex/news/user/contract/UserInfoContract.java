/*
 * Declares the MVP pieces behind the user pages. The model has three server reads: follow
 * recommendations for a refer value, an account's info, and that account's badge list. An abstract
 * presenter base binds the model to a UserBadgeView.
 */
package com.fentedex.news.user.contract;

import com.fentedex.common.data.AccountInfo;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.data.UserBadge;
import com.fentedex.common.mvpbase.BaseModel;
import com.fentedex.common.mvpbase.BasePresenter;

import app.userbadge.UserBadgeView;

import java.util.List;

import io.reactivex.Observable;
import retrofit2.Call;

public interface UserInfoContract {

    /**
     * Data source for the user pages. Account info comes back as a Retrofit Call the caller must
     * enqueue. Lists come back as Observables.
     */
    interface Model extends BaseModel {
        Observable<BaseResponse<List<FollowLabelData>>> getFollowRecommendList(String refer);

        Call<BaseResponse<AccountInfo>> getAccountInfo(String account);

        Observable<BaseResponse<List<UserBadge>>> getUserBadgeList(String account);

    }

    /**
     * Binds the user-info model to a UserBadgeView.
     */
    abstract class Presenter extends BasePresenter<Model, UserBadgeView> {
    }
}
