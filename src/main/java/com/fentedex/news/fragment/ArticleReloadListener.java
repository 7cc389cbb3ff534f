/*
 * Reloads an article list from its load-status page when the user taps to retry.
 */
package com.fentedex.news.fragment;

import android.view.View;

import com.fentedex.news.widget.loadsir.callback.Callback;

import java.io.Serializable;

public final class ArticleReloadListener implements Callback.OnReloadListener, Serializable {
    public final ArticleListFragment fragment;

    @Override
    public void onReload(View v) {
        // Nothing loads when the fragment has no load service.
        if (fragment.loadService != null) {
            fragment.loadData(false);
        }
    }

    public ArticleReloadListener(ArticleListFragment fragment) {
        this.fragment = fragment;
    }
}
