/*
 * Runs one call from the page against a registered plugin. It finds the plugin by service name in
 * the bridge's registry, wraps the arguments in LDJSParams, prepares the plugin with the bridge's
 * WebView and calls execute. Results and failures go back to the page through an
 * LDJSCallbackContext bound to callbackId.
 */
package webview.jsbridge;

import android.annotation.SuppressLint;
import android.os.Debug;
import android.webkit.WebView;

import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext;
import com.netease.plugin.webcontainer.jsbridge.LDJSParams;
import com.netease.plugin.webcontainer.jsbridge.LDJSPlugin;
import com.netease.plugin.webcontainer.jsbridge.LDJSPluginResult;

import java.util.HashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONException;

@SuppressLint("DefaultLocale")
public final class JsBridgeInvoker {

    public final WebView webView;
    public final JsBridge bridge;

    static {
        // Queried once at class load; the result is not used
        Debug.isDebuggerConnected();
    }

    public JsBridgeInvoker(JsBridge bridge, WebView webView) {
        this.bridge = bridge;
        this.webView = webView;
    }

    public void invokePlugin(String service, String action, String callbackId,
                             CopyOnWriteArrayList methodArgsList, HashMap methodArgsMap)
            throws JSONException, IllegalAccessException {
        // A null or empty service or action makes the call a no-op; equalsIgnoreCase("") matches
        // only the empty string.
        if (service != null && !service.equalsIgnoreCase("") && action != null && !action.equalsIgnoreCase("")) {
            try {
                JsPluginRegistry.PluginEntry pluginEntry = bridge.registry.pluginEntries.get(service);
                LDJSPlugin plugin = null;
                if (pluginEntry != null) {
                    plugin = pluginEntry.plugin;
                }
                // An unknown service returns silently, so no callback reaches the page.
                if (plugin == null) {
                    return;
                }
                LDJSCallbackContext callbackContext = new LDJSCallbackContext(callbackId, webView);

                try {
                    System.currentTimeMillis();
                    LDJSParams params = new LDJSParams(methodArgsList, methodArgsMap);
                    bridge.findHandler(action);

                    // privateInitialize runs before every execute, not once per plugin.
                    plugin.privateInitialize(bridge.webView);
                    boolean wasValidAction = plugin.execute(action, params, callbackContext);
                    System.currentTimeMillis();

                    if (!wasValidAction) {
                        callbackContext.sendPluginResult((new LDJSPluginResult(LDJSPluginResult.Status.INVALID_ACTION)));
                    }

                } catch (JSONException e) {
                    // JSON problems get their own status, and any other exception is sent as an
                    // error carrying its message.
                    callbackContext.sendPluginResult((new LDJSPluginResult(LDJSPluginResult.Status.JSON_EXCEPTION)));
                } catch (Exception e) {
                    callbackContext.error(e.getMessage());
                }
            } catch (Throwable e) {
                // Anything thrown outside the inner handlers, such as while building the callback
                // context, is only printed.
                e.printStackTrace();
            }

        }
    }
}
