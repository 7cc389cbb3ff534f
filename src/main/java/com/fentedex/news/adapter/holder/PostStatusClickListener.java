/*
 * On click, requires the user to log in. Once an account is available, it resets the holder's
 * progress bar and shares the holder's post through the PostReporter from the service locator.
 */
package com.fentedex.news.adapter.holder;

import android.accounts.Account;
import android.view.View;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.utils.ServiceLocator;
import login.LoginCallback;
import app.account.PostReporter;

public final class PostStatusClickListener implements View.OnClickListener {
    public final PostStatusViewHolder holder;

    public PostStatusClickListener(PostStatusViewHolder postStatusViewHolder) {
        this.holder = postStatusViewHolder;
    }

    @Override
    public void onClick(View view) {
        AccountManager.getInstance().requireLogin(this.holder.activity, new LoginCallback() {
            @Override
            public final void onLogin(Account account) {
                // A null account means no login took place, so nothing happens.
                if (account != null) {
                    holder.progressBar.setProgress(0);
                    PostReporter postReporter = ServiceLocator.get(PostReporter.class);
                    // With no registered reporter the share is skipped, but the progress bar has
                    // already been reset to 0.
                    if (postReporter != null) {
                        postReporter.sharePost(holder.activity,
                                holder.data.post);
                    }
                }
            }
        });
    }
}
