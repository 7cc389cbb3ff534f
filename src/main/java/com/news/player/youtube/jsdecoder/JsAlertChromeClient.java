/*
 * WebChromeClient whose alert handler passes every JavaScript alert straight to the default
 * WebChromeClient handling.
 */
package com.news.player.youtube.jsdecoder;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

public final class JsAlertChromeClient extends WebChromeClient {

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return super.onJsAlert(view, url, message, result);
    }
}
