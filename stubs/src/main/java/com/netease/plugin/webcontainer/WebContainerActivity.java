// Stand-in for the Netease web-container plug-in: its web screen. It shows the page of the "url"
// extra in a web view that carries the container's JavaScript bridge; back walks the page history
// first.
package com.netease.plugin.webcontainer;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.netease.plugin.webcontainer.service.WebViewWrapperService;

public class WebContainerActivity extends Activity {

    public static final String EXTRA_URL = "url";

    public WebView webView;
    private WebViewWrapperService wrapperService;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        webView = new WebView(this);
        setContentView(webView);
        wrapperService = BundleContextFactory.getInstance().getWebViewWrapperService();
        if (wrapperService != null) {
            wrapperService.installJsBridge(this, webView, new WebViewClient(), new WebChromeClient());
        }
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (wrapperService != null) {
            wrapperService.uninstallJsBridge(webView);
        }
        webView.destroy();
        super.onDestroy();
    }
}
