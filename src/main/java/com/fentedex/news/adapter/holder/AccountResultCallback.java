/*
 * Opens the comment input dialog for the article held by an empty-comment row once the login flow
 * reports an account. It does so only while the row's fragment manager and data are still present.
 */
package com.fentedex.news.adapter.holder;

import android.accounts.Account;

import androidx.fragment.app.CommentInputDialogFragment;

import app.account.unbind.AccountRemovalListener;

public final class AccountResultCallback implements AccountRemovalListener {

    public final LoginClickListener loginListener;

    public AccountResultCallback(LoginClickListener loginListener) {
        this.loginListener = loginListener;
    }

    @Override
    public final void onAccountRemoved(Account account) {
        // Fragment.getFragmentManager returns null when the fragment is not attached, so this
        // check keeps show from running without a manager.
        if (account != null && loginListener.holder.fragment.getFragmentManager() != null && loginListener.holder.data != null) {
            CommentInputDialogFragment.newInstance(loginListener.holder.data.listArticle).show(loginListener.holder.fragment.getFragmentManager(), "TAG_ARTICLE");
        }
    }
}
