/*
 * Connects a WebView to the installed JS plugins: the constructor builds a JsPluginRegistry and a
 * JsBridgeInvoker for the view and tags its user agent with the app version. The invoker reaches
 * back through this object for the registry and the view. dispatchEvent sends an event into the
 * page by loading a javascript: URL that calls mapp.disPatchEvent with the name as a quoted
 * string.
 */
package webview.jsbridge;

import android.annotation.SuppressLint;
import android.support.v4.media.StatementHelpers;
import android.webkit.WebView;

import com.netease.plugin.webcontainer.BundleContextFactory;
import com.netease.tech.baseservice.AppInfoService;

import java.util.HashMap;

@SuppressLint("DefaultLocale")
public final class JsBridge {

    public final WebView webView;
    public JsBridgeInvoker invoker = null;
    public JsPluginRegistry registry = null;

    public JsBridge(WebView webView) {
        this.registry = new JsPluginRegistry(webView);
        this.invoker = new JsBridgeInvoker(this, webView);
        this.webView = webView;
        // With a null view the user agent is left alone, and the registry adds no plugins either.
        if (webView != null) {
            String webViewUserAgent = webView.getSettings().getUserAgentString();
            AppInfoService appInfo = BundleContextFactory.getInstance().getAppInfoService();
            // Falls back to "1.0" when no AppInfoService is available, so a suffix like "
            // _MAPP_/1.0" is still appended.
            String appVersion = appInfo != null ? appInfo.getVersion() : "1.0";

            // Failures while rewriting the user agent are swallowed, and the original string stays
            // in place.
            try {
                StringBuilder sb = new StringBuilder();
                sb.append(webViewUserAgent);
                sb.append(" _MAPP_/");
                sb.append(appVersion);
                webView.getSettings().setUserAgentString(sb.toString());
            } catch (Exception e) {
            }
        }

    }

    // Stops at the first plugin that has a handler registered for the action
    public void findHandler(String action) {
        HashMap<String, JsPluginRegistry.PluginEntry> entries = registry.pluginEntries;

        for (Object key : entries.keySet()) {
            JsPluginRegistry.PluginEntry pluginEntry = entries.get(key);
            HashMap<String, JsPluginRegistry.PluginSlot> handlers = pluginEntry.handlers;
            JsPluginRegistry.PluginSlot slot = handlers.get(action);
            if (slot != null) {
                slot.getClass();
                break;
            }
        }
    }

    public void dispatchEvent(String eventName) {
        String jsEvent = StatementHelpers.join("javascript:mapp.disPatchEvent('", eventName, "');");
        this.webView.loadUrl(jsEvent);
    }
}
