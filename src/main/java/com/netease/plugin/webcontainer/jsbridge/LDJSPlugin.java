/*
 * Base class for plugins that web pages call through a WebView bridge. privateInitialize stores
 * the view first and then runs the pluginInitialize hook, so the hook can use webView.
 */
package com.netease.plugin.webcontainer.jsbridge;

import android.webkit.WebView;

import org.json.JSONException;

public class LDJSPlugin {
    public WebView  webView;

    public final void privateInitialize(WebView webView) {
        this.webView = webView;

        pluginInitialize();
    }

    public void pluginInitialize() {

    }

    /**
     * By default no action is handled and false is returned.
     */
    public boolean execute(String action, LDJSParams args, LDJSCallbackContext callbackContext) throws JSONException {
        return false;
    }
}
