/*
 * WebView client that sends each resource request through a list of UrlInterceptor objects and
 * decides which link navigations the WebView may follow. Interceptors are asked in list order and
 * the first non-null response is served; if none answers, the default loading runs. Page start and
 * page finish are reported to pageListener, and the finished flag also gates deep-link handling in
 * shouldOverrideUrlLoading.
 */
package app.webview;

import android.graphics.Bitmap;
import android.net.Uri;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.newsdetail.view.NewsWebView;
import com.netease.plugin.webcontainer.callback.DeepLinkDetector;
import com.netease.tech.uibus.UIBusService;

import java.util.ArrayList;

public final class InterceptingWebViewClient extends WebViewClient {
    public final ArrayList<UrlInterceptor> interceptors = new ArrayList<>();
    public final boolean allowUrlOverride;
    /**
     * When set, this must be a NewsWebView.PageCallback, because both page callbacks cast it to
     * that type.
     */
    public PageListener pageListener;
    /**
     * Set by onPageFinished before the listener is told.
     */
    public boolean pageFinished = false;
    public DeepLinkDetector deepLinkDetector;

    public InterceptingWebViewClient(boolean allowUrlOverride) {
        this.allowUrlOverride = allowUrlOverride;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        pageFinished = true;
        super.onPageFinished(view, url);
        if (pageListener != null) {
            ((NewsWebView.PageCallback) pageListener).onPageFinished(view);
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (pageListener != null) {
            ((NewsWebView.PageCallback) pageListener).pageStarted = true;
        }
    }

    @Nullable
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        for (UrlInterceptor interceptor : interceptors) {
            WebResourceResponse response = interceptor.shouldIntercept(Uri.parse(url));
            if (response != null) {
                return response;
            }
        }
        return super.shouldInterceptRequest(view, url);
    }

    /**
     * URL Override，这里进行简单的判断处理
     */
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String urlString) {
        if (allowUrlOverride) {
            // Only links starting with http, which includes https, are considered. Any other
            // scheme, or a disabled override, returns false and leaves the link to the WebView.
            if (urlString != null && urlString.startsWith("http")) {
                Uri url = Uri.parse(urlString);
                if (url != null) {
                    String host = url.getHost();
                    if (host != null) {
                        // Returning true cancels the navigation, so non-template pages on these hosts
                        // are never loaded in the view.
                        if (host.contains("webapp.example") && !url.getPath().contains("news_template")) {
                            return true;
                        }
                        // Created on the first http link and reused for later ones.
                        if (deepLinkDetector == null) {
                            deepLinkDetector = new DeepLinkDetector(view.getContext());
                        }
                        // Deep links are tried only after a page has finished, so links followed
                        // before then skip the detector.
                        if (pageFinished && deepLinkDetector.openDeeplink(view.getContext(), url)) {
                            return true;
                        }
                        if ("webapp.example".equals(host) && !url.getPath().contains("news_template")) {
                            return true;
                        }

                        UIBusService uiBusService = ServiceLocator.get(UIBusService.class);
                        if (uiBusService != null) {
                            uiBusService.openUri(urlString, null);
                            return true;
                        }
                    }
                }
            }
        }
        return false;
    }

    /**
     * Returns a response to serve in place of the request, or null to let later interceptors and
     * the default loading handle it.
     */
    public interface UrlInterceptor {
        WebResourceResponse shouldIntercept(Uri url);
    }

    public interface PageListener {
    }
}
