/*
 * Reports the share outcome to the waiting JS callback when a share local broadcast arrives. It
 * fires at most once and unregisters itself.
 */
package com.fentedex.news.web.jsplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext;

import org.json.JSONException;
import org.json.JSONObject;

public final class ShareReceiver extends BroadcastReceiver {

    public boolean received;
    public final SharePlugin plugin;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (received) return;
        received = true;
        if (null != context) {
            try {
                LocalBroadcastManager.getInstance(context).unregisterReceiver(this);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // The extras result and packagename map to the JSON keys result and packageName, and each
        // is added only when non-empty. With neither present, an empty object is still sent.
        String result = intent.getStringExtra("result");
        String packageName = intent.getStringExtra("packagename");
        JSONObject json = new JSONObject();
        try {
            if (!TextUtils.isEmpty(result)) {
                json.put("result", result);
            }
            if (!TextUtils.isEmpty(packageName)) {
                json.put("packageName", packageName);
            }
            // Clearing the plugin's callback means only the first receiver to reach this point
            // answers it.
            LDJSCallbackContext pluginCallback = plugin.callback;
            if (pluginCallback != null) {
                pluginCallback.success(json);
                plugin.callback = null;
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public ShareReceiver(SharePlugin plugin) {
        this.plugin = plugin;
    }
}
