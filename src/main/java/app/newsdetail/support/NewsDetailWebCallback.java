/*
 * Keeps the NewsDetailActivity it is built with and overrides none of the callback interface's
 * methods.
 */
package app.newsdetail.support;

import com.fentedex.news.base.BaseWebView;
import com.fentedex.news.newsdetail.NewsDetailActivity;

public final class NewsDetailWebCallback implements BaseWebView.WebViewCallback {

    public final NewsDetailActivity activity;

    public NewsDetailWebCallback(NewsDetailActivity activity) {
        this.activity = activity;
    }

}
