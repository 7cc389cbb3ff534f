/*
 * Presenter that asks the model for account info, follow recommendations and badges, and passes
 * results to the UserBadgeView returned by getView. A result reaches the view only when bizCode is
 * 10000 and the view is still present. Failure and error callbacks are empty, so on failure the
 * view is left as it was. Subscriptions are not kept, so this presenter has no way to cancel them.
 */
package com.fentedex.news.user.presenter;

import android.text.TextUtils;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.AccountInfo;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.data.UserBadge;
import com.fentedex.news.adapter.holder.FollowRecommendListData;
import com.fentedex.news.user.contract.UserInfoContract;

import app.userbadge.UserBadgeView;

import io.reactivex.Observable;
import io.reactivex.Observer;

import java.util.List;

import io.reactivex.disposables.Disposable;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class UserInfoPresenter extends UserInfoContract.Presenter {

    public final void loadAccountInfo(String account, boolean refresh) {
        // Null or empty account makes no request at all.
        if (TextUtils.isEmpty(account)) {
            return;
        }
        // A refresh goes through AccountManager with a listener wrapping this presenter, and the
        // model's direct call is skipped.
        if (refresh) {
            AccountManager.getInstance().fetchAccountInfo(new AccountInfoListener(this));
            return;
        }

        Call<BaseResponse<AccountInfo>> call = model.getAccountInfo(account);
        call.enqueue(new Callback<BaseResponse<AccountInfo>>() {
            @Override
            public final void onResponse(
                    Call<BaseResponse<AccountInfo>> call,
                    Response<BaseResponse<AccountInfo>> response) {
                // Three gates before binding: HTTP success, a non-null body with bizCode 10000,
                // and non-null data.
                if (response.isSuccessful()) {
                    BaseResponse<AccountInfo> result = response.body();
                    if (result != null && result.bizCode == 10000 && result.data != null) {
                        // getView can return null once the view is gone before the response
                        // arrives, so the result is dropped then.
                        UserBadgeView view = getView();
                        if (view != null) {
                            view.bindAccountInfo(result.data);
                        }
                    }
                }
            }

            @Override
            public final void onFailure(Call<BaseResponse<AccountInfo>> call, Throwable t) {
            }
        });
    }

    public final void loadFollowRecommendList(String account) {
        Observable<BaseResponse<List<FollowLabelData>>> observable = model.getFollowRecommendList(account);
        observable.subscribe(new Observer<BaseResponse<List<FollowLabelData>>>() {
            @Override
            public final void onSubscribe(Disposable d) {

            }

            @Override
            public final void onNext(BaseResponse<List<FollowLabelData>> response) {
                if (response.bizCode == 10000) {
                    // The list is wrapped together with the account it was requested for before
                    // reaching the view.
                    FollowRecommendListData data = new FollowRecommendListData(account);
                    data.setFollowLabelData(response.data);

                    UserBadgeView view = UserInfoPresenter.this.getView();
                    if (view != null) {
                        view.showFollowRecommend(data);
                    }
                }
            }

            // Errors are swallowed; the view gets no recommendation update.
            @Override
            public final void onError(Throwable e) {

            }

            @Override
            public final void onComplete() {

            }
        });

    }

    public final void loadUserBadgeList(String account) {
        Observable<BaseResponse<List<UserBadge>>> observable = model.getUserBadgeList(account);
        observable.subscribe(new Observer<BaseResponse<List<UserBadge>>>() {
            @Override
            public final void onSubscribe(Disposable d) {

            }

            @Override
            public final void onNext(BaseResponse<List<UserBadge>> response) {
                // Same bizCode 10000 rule as the other loads; the list is passed on as received.
                if (response.bizCode == 10000) {
                    List<UserBadge> data = response.data;
                    UserBadgeView view = UserInfoPresenter.this.getView();
                    if (view != null) {
                        view.showBadges(data);
                    }
                }
            }

            // Errors are swallowed; the badges shown stay unchanged.
            @Override
            public final void onError(Throwable e) {

            }

            @Override
            public final void onComplete() {

            }
        });
    }

}
