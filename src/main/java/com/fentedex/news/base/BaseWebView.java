/*
 * All three constructors run init, so a view built in code or from XML gets the same settings.
 * Installing a plain WebViewClient keeps link navigation inside this view instead of handing URLs
 * to another app. Each scroll change first goes through WebView's own handling and is then passed
 * on to the optional listener.
 */
package com.fentedex.news.base;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Web view of the app's pages: JavaScript and DOM storage on, links opened in place, and scrolling
 * reported to a listener.
 */
public class BaseWebView extends WebView {

    /** Hears the page scroll. */
    public interface WebViewCallback {
        /**
         * The only method has a default body, so the interface has no abstract method and cannot
         * be a lambda target; implement it with a class.
         */
        default void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        }
    }

    public WebViewCallback scrollListener;

    public BaseWebView(Context context) {
        super(context);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public BaseWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        setWebViewClient(new WebViewClient());
    }

    /**
     * Replaces any earlier listener; null stops forwarding.
     */
    public void setOnScrollListener(WebViewCallback listener) {
        this.scrollListener = listener;
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        if (scrollListener != null) {
            scrollListener.onScrollChanged(left, top, oldLeft, oldTop);
        }
    }
}
