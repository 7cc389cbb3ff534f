// Stand-in for the Netease web-container plug-in: puts the app's clients and the JavaScript bridge
// on a web view. The page calls window.mappBridge.invoke(service, action, callbackId, args), args
// being a JSON array or object; the answer comes back through mapp.callbackFromNative.
package com.netease.plugin.webcontainer.service;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.JavascriptInterface;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import webview.jsbridge.JsBridge;

public class WebViewWrapperServiceImpl implements WebViewWrapperService {

    static final String INTERFACE_NAME = "mappBridge";

    private final Map<WebView, JsBridge> bridges = new WeakHashMap<>();

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    @Override
    public synchronized void installJsBridge(Context context, WebView webView, WebViewClient webViewClient, WebChromeClient chromeClient) {
        if (webView == null) {
            return;
        }
        if (webViewClient != null) {
            webView.setWebViewClient(webViewClient);
        }
        if (chromeClient != null) {
            webView.setWebChromeClient(chromeClient);
        }
        webView.getSettings().setJavaScriptEnabled(true);
        JsBridge bridge = new JsBridge(webView);
        bridges.put(webView, bridge);
        webView.addJavascriptInterface(new BridgeInterface(webView, bridge), INTERFACE_NAME);
    }

    @Override
    public synchronized void uninstallJsBridge(WebView webView) {
        if (webView != null && bridges.remove(webView) != null) {
            webView.removeJavascriptInterface(INTERFACE_NAME);
        }
    }

    static final class BridgeInterface {
        private final WebView webView;
        private final JsBridge bridge;

        BridgeInterface(WebView webView, JsBridge bridge) {
            this.webView = webView;
            this.bridge = bridge;
        }

        /** Runs the call on the main thread, where plug-ins may touch views. */
        @JavascriptInterface
        public void invoke(final String service, final String action, final String callbackId, final String args) {
            webView.post(new Runnable() {
                @Override
                public void run() {
                    CopyOnWriteArrayList<Object> list = new CopyOnWriteArrayList<>();
                    HashMap<String, Object> map = new HashMap<>();
                    try {
                        String text = args == null ? "" : args.trim();
                        if (text.startsWith("[")) {
                            JSONArray array = new JSONArray(text);
                            for (int i = 0; i < array.length(); i++) {
                                list.add(array.get(i));
                            }
                        } else if (text.startsWith("{")) {
                            JSONObject object = new JSONObject(text);
                            for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                                String key = keys.next();
                                map.put(key, object.get(key));
                            }
                        }
                        bridge.invoker.invokePlugin(service, action, callbackId, list, map);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        }
    }
}
