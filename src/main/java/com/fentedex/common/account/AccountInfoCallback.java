/*
 * Handles the reply to an account-info request. Only an HTTP success whose body has business code
 * 10000 and non-null data changes anything: the info goes into the AccountManager, the avatar URL
 * and nickname are saved to preferences, and the badge view is refreshed if one is attached. Every
 * other outcome, failure included, leaves all state untouched.
 */
package com.fentedex.common.account;

import com.fentedex.common.data.AccountInfo;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.news.user.presenter.AccountInfoListener;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import app.userbadge.UserBadgeView;

public final class AccountInfoCallback implements Callback<BaseResponse<AccountInfo>>
{
    public final AccountManager accountManager;
    /**
     * Always an AccountInfoListener, because the constructor accepts only that type, so the cast
     * in onResponse holds whenever this is non-null.
     */
    public final AccountManager.AccountCallback listener;

    @Override
    public final void onFailure(Call<BaseResponse<AccountInfo>> call, Throwable throwable) {
        if (this.listener != null) {
            this.listener.getClass();
        }
    }

    @Override
    public final void onResponse(Call<BaseResponse<AccountInfo>> call, Response<BaseResponse<AccountInfo>> response) {
        if (!response.isSuccessful()) {
            return;
        }
        BaseResponse<AccountInfo> baseResponse = response.body();
        if (baseResponse == null) {
            return;
        }
        if (baseResponse.bizCode != 10000) {
            return;
        }
        AccountInfo data = baseResponse.data;
        if (data == null) {
            return;
        }
        accountManager.setAccountInfo(data);
        // Reads avatarUrl and nickName from the manager after setAccountInfo, so the saved values
        // are whatever that call left in those fields.
        accountManager.prefs.edit().putString("lastAvatarUrl", this.accountManager.avatarUrl).putString("lastNickName", this.accountManager.nickName).apply();
        if (this.listener != null) {
            UserBadgeView userBadgeView = ((AccountInfoListener)this.listener).presenter.getView();
            if (userBadgeView != null) {
                // Binds the info held by the singleton manager, not the one passed to the
                // constructor.
                userBadgeView.bindAccountInfo(AccountManager.getInstance().accountInfo);
            }
        }
    }

    public AccountInfoCallback(AccountManager accountManager, AccountInfoListener accountInfoListener) {
        this.accountManager = accountManager;
        this.listener = accountInfoListener;
    }
}
