/*
 * Shows a news article in a WebView. bindData either loads the article's referrer URL directly or
 * loads a shared HTML template, and exposes the article to page scripts as "news". init wires a
 * full-screen-aware chrome client and an intercepting web client, and hands both to the JS-bridge
 * service. When a started page finishes, that client tells the caller the content is ready. The
 * caller is held through a weak reference and receives events through WebViewCallback, which
 * PageListener and WebListener map onto their own method names by default methods.
 */
package com.fentedex.news.newsdetail.view;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.base.BaseWebView;
import com.fentedex.news.newsdetail.types.NewsContentJS;
import com.netease.plugin.webcontainer.service.WebViewWrapperService;
import com.netease.plugin.webcontainer.utils.Tools;

import app.newsdetail.support.NewsDetailInfo;
import app.webview.FullscreenChromeClient;
import app.webview.InterceptingWebViewClient;
import app.webview.NewsTemplateInterceptor;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.nio.charset.StandardCharsets;

/**
 * 资讯详情的WebView
 */
public class NewsWebView extends BaseWebView {

    /**
     * Set by bindData to the article last bound.
     */
    public NewsDetailInfo news;
    // 监听接口 页面的接口
    public WeakReference<WebViewCallback> callbackRef;

    public NewsWebView(Context context) {
        super(context);
    }

    // 接口 监听
    /** The page events the web client passes on: pageStarted is set when a page starts loading. */
    public abstract static class PageCallback implements InterceptingWebViewClient.PageListener {
        public boolean pageStarted;

        public abstract void onPageFinished(WebView view);
    }

    /**
     * onContentReady is fired from the delayed check that init schedules after a started page
     * finishes; the full-screen events come from the chrome client.
     */
    public interface WebViewCallback extends FullscreenChromeClient.FullscreenListener {
        void onContentReady();
    }

    /** The article page's callback: its full-screen video and loading view under its own names. */
    public interface PageListener extends WebViewCallback {
        void showCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void exitFullScreen();

        void hideLoadingView();

        @Override
        default void onShowFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
            showCustomView(view, callback);
        }

        @Override
        default void onHideFullscreen() {
            exitFullScreen();
        }

        @Override
        default void onContentReady() {
            hideLoadingView();
        }
    }

    /** The pushed article page's callback, under its names. */
    public interface WebListener extends WebViewCallback {
        void onShowCustomView(View view, WebChromeClient.CustomViewCallback callback);

        void onHideCustomView();

        void hideFloatingView();

        @Override
        default void onShowFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
            onShowCustomView(view, callback);
        }

        @Override
        default void onHideFullscreen() {
            onHideCustomView();
        }

        @Override
        default void onContentReady() {
            hideFloatingView();
        }
    }


    /**
     * Exposes the article to page scripts before either load starts. needResize switches the
     * height to WRAP_CONTENT, which needs the view to already have layout params, as when it is
     * inside a parent.
     */
    public void bindData(NewsDetailInfo result, boolean needResize) {
        this.news = result;
        // 将news数据放入到js当中
        addJavascriptInterface(new NewsContentJS(result), "news");

        // 链接模式直接加载网页，否则加载模板
        if (NewsDetailInfo.isFastModeUrl(result.referrer)) {
            // Fast-mode articles skip the template and show the referrer page itself.
            loadUrl(result.referrer);
        } else {

            // 如果为空 从asset中 加载文件
            if (NewsTemplateInterceptor.assetDir == null) {
                // The template is read from assets once and cached in a static field shared by
                // every instance. If the read fails the field stays null and the next bind tries
                // again.
                try {
                    String templateDir = "news_template";
                    // 获取新闻模板路径
                    String filePath = templateDir + "/" + "news_template" + ".html";
                    // 文件
                    try (InputStream is = BaseApp.getAppContext().getAssets().open(filePath)) {
                        // The asset bytes are decoded as UTF-8, matching the encoding passed to
                        // loadDataWithBaseURL below.
                        byte[] bytes = Tools.inputStreamToBytes(is);
                        // 字符串
                        NewsTemplateInterceptor.assetDir = new String(bytes, StandardCharsets.UTF_8);
                    }
                    // 所有异常 捕获
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // 加载数据和url
            loadDataWithBaseURL(
                    "https://news.example",
                    NewsTemplateInterceptor.assetDir,
                    "text/html",
                    "utf-8",
                    null
            );
        }


        // With WRAP_CONTENT the WebView's height follows the page content instead of a fixed size.
        if (needResize) {
            ViewGroup.LayoutParams wLp = this.getLayoutParams();
            wLp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            this.setLayoutParams(wLp);
        }
    }


    public NewsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Call before bindData so page events reach the caller. The clients are installed only through
     * the bridge service, so they are attached only when that service exists and the callback is
     * an Activity.
     */
    public void init(WebViewCallback callback) {
        callbackRef = new WeakReference<>(callback);
        // 0 is a fully transparent colour, so the host layout shows through behind the page.
        setBackgroundColor(0); // 背景色

        FullscreenChromeClient chromeClient = new FullscreenChromeClient();
        // 监听 接口
        chromeClient.listener = callback;
        InterceptingWebViewClient viewClient = new InterceptingWebViewClient(true);
        viewClient.interceptors.add(new NewsTemplateInterceptor());
        viewClient.pageListener =
                new PageCallback() {
                    @Override
                    public void onPageFinished(WebView view) {
                        // 加载完成 回调 h5
                        if (pageStarted) {

                           final Runnable checkContentReady=new Runnable() {
                                @Override
                                public void run() {
                                    // Fires only while the caller is still reachable, is an
                                    // Activity, and is not finishing. removeCallbacks then drops
                                    // any copies of this runnable that are still queued.
                                    if(callbackRef!=null){
                                        WebViewCallback callback = callbackRef.get();
                                        if (callback instanceof Activity) {
                                            Activity activity = (Activity) callback;
                                            if (!activity.isFinishing()) {
                                                callback.onContentReady();
                                                removeCallbacks(this);
                                            }
                                        }
                                    }

                                }
                            };
                            // 数据回调
                            postDelayed(checkContentReady, view.getProgress() >= 70 ? 0 : 300);
                            // Delay example: if progress is 45 when the page finishes, the check
                            // runs after 300 ms; if it is 70 or more, the check is posted with no
                            // delay.
                            pageStarted = false;
                        }
                    }
                };

        WebViewWrapperService webViewWrapperService =
                ServiceLocator.getService(WebViewWrapperService.class);
        if (webViewWrapperService != null && callback instanceof Activity) {
            webViewWrapperService.installJsBridge(
                    (Activity) callback, this, viewClient, chromeClient);
        }
    }
}
