/*
 * Opens the login page when the empty-comment row is tapped. It passes a callback that opens
 * comment input for that row once an account is returned.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

import com.fentedex.common.account.AccountManager;

public final class LoginClickListener implements View.OnClickListener {

    public final EmptyCommentViewHolder holder;

    public LoginClickListener(EmptyCommentViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public final void onClick(View v) {
        AccountManager.getInstance().openLoginPage(holder.activity, new AccountResultCallback(LoginClickListener.this));
    }
}
