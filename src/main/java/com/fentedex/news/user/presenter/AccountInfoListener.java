/*
 * Implements AccountManager.AccountCallback and keeps the UserInfoPresenter passed to its
 * constructor in a final field.
 */
package com.fentedex.news.user.presenter;

import com.fentedex.common.account.AccountManager;

/**
 * Asks for the signed-in user's profile on behalf of a profile page; the fetched profile is shown
 * in the presenter's view.
 */
public final class AccountInfoListener implements AccountManager.AccountCallback {
    public final UserInfoPresenter presenter;

    public AccountInfoListener(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }
}
