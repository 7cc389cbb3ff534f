/*
 * Answers a pending JS login request when a login-finish local broadcast arrives. The received
 * flag and self-unregistering make it fire only once. The intent's extras are not read, so any
 * matching broadcast counts as success.
 */
package com.fentedex.news.web.jsplugin;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import org.json.JSONObject;

import com.fentedex.common.account.AccountManager;

public final class LoginReceiver extends BroadcastReceiver {

    public boolean received;
    public final LoginPlugin plugin;

    @Override
    public final void onReceive(Context context, Intent intent) {
        if (received) return;
        received = true;
        if (null != context) {
            try {
                LocalBroadcastManager.getInstance(context)
                        .unregisterReceiver(this);
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }
        // Replies only while the plugin still holds both the weak reference's target and the
        // callback. The reply sets result to ok and adds the access token when it is non-empty.
        // Clearing callback afterwards stops any later receiver from answering again.
        if (plugin.callbackRef != null && plugin.callbackRef.get() != null && plugin.callback != null) {
            String token = AccountManager.getInstance().getAccessToken();
            JSONObject json = new JSONObject();
            try {
                String result = "ok";
                if (!TextUtils.isEmpty(result)) {
                    json.put("result", "ok");
                }
                if (!TextUtils.isEmpty(token)) {
                    json.put("token", token);
                }
                plugin.callback.success(json);
                plugin.callback = null;
            } catch (Exception exception) {
                exception.printStackTrace();
            }
        }

    }

    public LoginReceiver(LoginPlugin loginPlugin) {
        this.plugin = loginPlugin;
    }
}
