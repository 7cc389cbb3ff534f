/*
 * Mirrors a push web page's load progress in a progress bar and stops the pull-to-refresh spinner.
 */
package com.fentedex.news.fragment;

import android.webkit.WebView;

import app.webview.FullscreenChromeClient;

public final class PushWebChromeClient extends FullscreenChromeClient {
    public final PushFragment fragment;

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        fragment.webProgress.setProgress(newProgress);
        // From 70 percent the page counts as loaded: the spinner stops and the bar jumps to 100,
        // so 75 shows as 100.
        if (newProgress >= 70) {
            fragment.swipeRefreshLayout.setRefreshing(false);
            fragment.webProgress.setProgress(100);
        }
    }

    public PushWebChromeClient(PushFragment fragment) {
        this.fragment = fragment;
    }
}
