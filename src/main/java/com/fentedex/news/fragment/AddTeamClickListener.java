/*
 * Connects a LoadSir reload tap to the replies fragment through its public loadService and
 * loadComments.
 */
package com.fentedex.news.fragment;

import android.view.View;

import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.customcallback.LoadingCallback;

/**
 * Tapping an error or empty page of the replies sheet shows loading and reloads the comments
 * from the first page.
 */
public final class AddTeamClickListener implements Callback.OnReloadListener {
    public final RepliesFragment fragment;

    public AddTeamClickListener(RepliesFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReload(View v) {
        // Loading is shown first, so the tapped page gives way while the request runs.
        fragment.loadService.showCallback(LoadingCallback.class);
        fragment.loadComments(true);
    }
}
