/*
 * Contract for attaching a JS bridge to a WebView along with its view and chrome clients, and for
 * detaching it from that view later.
 */
package com.netease.plugin.webcontainer.service;

import android.content.Context;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

public interface WebViewWrapperService {
    void installJsBridge(Context context, WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient);

    void uninstallJsBridge(WebView webView);
}
