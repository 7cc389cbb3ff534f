/*
 * Builds, per WebView, a map from plugin name to PluginEntry for each non-null LDJSPlugin supplied
 * by the bundle context's JS plugin service. JsBridgeInvoker looks plugins up here by service
 * name, and JsBridge scans the entries' handlers maps.
 */
package webview.jsbridge;

import android.webkit.WebView;

import com.netease.plugin.webcontainer.BundleContextFactory;
import com.netease.plugin.webcontainer.jsbridge.LDJSPlugin;

import java.util.HashMap;

public final class JsPluginRegistry {
    public WebView webView = null;
    public final HashMap<String, PluginEntry> pluginEntries = new HashMap<>();

    public final class PluginSlot {
    }

    public final class PluginEntry {
        public final HashMap<String, PluginSlot> handlers = new HashMap<>();
        public LDJSPlugin plugin = null;
    }

    public JsPluginRegistry(WebView webView) {
        this.webView = webView;
        HashMap<String, LDJSPlugin> localPlugins = BundleContextFactory.getInstance()
                .getJSPluginServiceImpl().getJSPlugins();
        for (String name : localPlugins.keySet()) {
            LDJSPlugin plugin = localPlugins.get(name);
            // A null WebView leaves the map empty, so every later lookup finds nothing.
            if (plugin != null && this.webView != null) {
                PluginEntry pluginEntry = new PluginEntry();
                pluginEntry.plugin = plugin;
                pluginEntries.put(name, pluginEntry);
            }
        }
    }
}
