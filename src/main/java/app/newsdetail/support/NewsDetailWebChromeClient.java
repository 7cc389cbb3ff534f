/*
 * Drives the activity's progress bar from WebView load progress. It hides the loading view on
 * every update and finishes the bar once per load.
 */
package app.newsdetail.support;

import android.view.View;
import android.webkit.WebView;

import app.webview.FullscreenChromeClient;

import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.newsdetail.NewsDetailActivity;

public final class NewsDetailWebChromeClient extends FullscreenChromeClient {

    public static final int INITIAL_PROGRESS = 0;
    public final NewsDetailActivity activity;
    /**
     * True from an update below 70 until the first update at 70 or more.
     */
    public boolean loading;

    public NewsDetailWebChromeClient(NewsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView webView, int newProgress) {
        super.onProgressChanged(webView, newProgress);
        activity.loadingView.hide();
        // From 70% on, the bar is completed only once per load.
        if (newProgress >= 70) {
            // Example: 30 sets the bar to 30 and makes loading true. A following 80 sets the bar
            // to 100 and schedules the task built with this client and 4 to run after 100 ms. A
            // later 100 returns here, because loading is already false.
            if (!loading) {
                return;
            }
            loading = false;
            activity.webProgressBar.setProgress(100);
            ThreadUtils.postDelayed(new androidx.core.app.ConversationDeleteOrViewTask(this, 4), 100L);
        } else {
            activity.webProgressBar.setProgress(newProgress);
            activity.webProgressBar.setVisibility(View.VISIBLE);
            if (!loading) {
                loading = true;
            }
        }
    }

}
