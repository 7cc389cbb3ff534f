/*
 * Handles the JS bridge share action by opening the app's share route with the request's fields
 * and listening for a share-result local broadcast. execute replaces any earlier ShareReceiver,
 * stores the callback, and registers a new receiver before opening the route. The route query is
 * built from six URL-encoded parameters. Other actions go to the base plugin.
 */
package com.fentedex.news.web.jsplugin;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.plugin.webcontainer.BundleContextFactory;
import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext;
import com.netease.plugin.webcontainer.jsbridge.LDJSParams;
import com.netease.plugin.webcontainer.jsbridge.LDJSPlugin;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import org.json.JSONException;

public final class SharePlugin extends LDJSPlugin {

    public LDJSCallbackContext callback;
    public ShareReceiver receiver;

    @Override
    public final boolean execute(String action, LDJSParams params, LDJSCallbackContext callbackContext) throws JSONException {
        if ("share".equals(action)) {
            // The old receiver reads this plugin's callback, so it is removed first to avoid
            // answering the new request twice. Unregister errors are ignored.
            if (receiver != null) {
                try {
                    LocalBroadcastManager.getInstance(BundleContextFactory.getInstance().getBundleContext().getAPKContext()
                            .getApplicationContext())
                            .unregisterReceiver(receiver);
                } catch (Exception e) {
                }
                receiver = null;
            }
            callback = callbackContext;
            if (callbackContext != null) {
                receiver = new ShareReceiver(this);
                LocalBroadcastManager.getInstance(BundleContextFactory.getInstance().getBundleContext().getAPKContext()
                        .getApplicationContext())
                        .registerReceiver(receiver, new IntentFilter("com.fentedex.news.ACTION_SHARE"));
            }
            // Each cast requires the value to be a String or null. A null value becomes an empty
            // query parameter.
            String imageUrl = (String) params.jsonParamForkey("imageUrl");
            String linkUrl = (String) params.jsonParamForkey("linkUrl");
            String text = (String) params.jsonParamForkey("text");
            String quote = (String) params.jsonParamForkey("quote");
            String hashtag = (String) params.jsonParamForkey("hashtag");
            String type = (String) params.jsonParamForkey("type");
            // If only text is given, as a b&c, the query is
            // imageUrl=&linkUrl=&text=a+b%26c&quote=&hashtag=&type= with every key always present.
            BundleContextFactory.getInstance().getUIBusService().openUri("morebuzz://share?"
                    + "imageUrl=" + urlEncode(imageUrl)
                    + "&linkUrl=" + urlEncode(linkUrl)
                    + "&text=" + urlEncode(text)
                    + "&quote=" + urlEncode(quote)
                    + "&hashtag=" + urlEncode(hashtag)
                    + "&type=" + urlEncode(type), null);
            return true;
        } else {
            return super.execute(action, params, callbackContext);
        }
    }

    /**
     * Form-encodes with UTF-8, which every Java platform must support, so the empty-string
     * fallback is not expected to run. A null input also yields an empty string.
     */
    public static String urlEncode(String code) {
        if (code == null) return "";
        try {
            code = URLEncoder.encode(code, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            code = "";
        }
        return code;
    }
}
