// Stand-in for the Netease web-container SDK: answers one JavaScript bridge call by calling the
// page's mapp.callbackFromNative(callbackId, status, message).
package com.netease.plugin.webcontainer.jsbridge;

import android.webkit.WebView;

import org.json.JSONObject;

public class LDJSCallbackContext {

    private final String callbackId;
    private final WebView webView;
    private boolean finished;

    public LDJSCallbackContext(String callbackId, WebView webView) {
        this.callbackId = callbackId;
        this.webView = webView;
    }

    public void success() {
        sendPluginResult(new LDJSPluginResult(LDJSPluginResult.Status.OK));
    }

    public void success(String message) {
        sendPluginResult(new LDJSPluginResult(LDJSPluginResult.Status.OK, message));
    }

    public void success(JSONObject message) {
        sendPluginResult(new LDJSPluginResult(LDJSPluginResult.Status.OK, message));
    }

    public void error(String message) {
        sendPluginResult(new LDJSPluginResult(LDJSPluginResult.Status.ERROR, message));
    }

    /** Each call is answered once; later results are dropped. */
    public synchronized void sendPluginResult(LDJSPluginResult result) {
        if (finished || webView == null) {
            return;
        }
        finished = true;
        final String js = "javascript:mapp.callbackFromNative(" + JSONObject.quote(callbackId) + ","
                + result.getStatus().ordinal() + "," + result.getMessage() + ");";
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.loadUrl(js);
            }
        });
    }
}
