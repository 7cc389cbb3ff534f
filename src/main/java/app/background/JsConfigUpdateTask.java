/*
 * Runnable that does one of two jobs, chosen by type, each with its own casts of target and arg.
 * Every type other than 0 takes the plug-in path, so target must then be a JsPluginLifecycle and
 * arg a JsConfig, or run throws ClassCastException. The plug-in path reuses one WebView per
 * lifecycle and replaces its page on every run.
 */
package app.background;

import android.annotation.SuppressLint;
import android.webkit.WebView;

import com.fentedex.common.BaseApp;
import com.fentedex.news.data.JsConfig;
import com.fentedex.news.web.jsplugin.JsPluginLifecycle;

import download.DownloadListener;
import download.task.DownloadTask;

/**
 * Type 0 tells one download listener that its task resumed. Type 1 runs a downloaded JS plug-in
 * config on the main thread: it loads the config's script into the plug-in lifecycle's web view
 * (made on first use), which then receives the activity lifecycle calls.
 */
public final class JsConfigUpdateTask implements Runnable {
    public final int type;
    public final Object target;
    public final Object arg;

    public JsConfigUpdateTask(int type, Object target, Object arg) {
        this.type = type;
        this.target = target;
        this.arg = arg;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void run() {
        if (type == 0) {
            ((DownloadListener) target).onResume((DownloadTask) arg);
            return;
        }
        JsPluginLifecycle lifecycle = (JsPluginLifecycle) target;
        JsConfig config = (JsConfig) arg;
        lifecycle.configLoading = false;
        if (lifecycle.webView == null) {
            // The view is built on the application context, so it keeps no Activity alive.
            WebView webView = new WebView(BaseApp.getAppContext());
            webView.getSettings().setJavaScriptEnabled(true);
            lifecycle.webView = webView;
        }
        // The config URL serves as the base URL, so the script runs with that page's origin; the
        // body goes verbatim inside a script tag, so "x()" gives
        // "<html><body><script>x()</script></body></html>".
        lifecycle.webView.loadDataWithBaseURL(config.getUrl(),
                "<html><body><script>" + config.getBody() + "</script></body></html>",
                "text/html", "UTF-8", null);
    }
}
