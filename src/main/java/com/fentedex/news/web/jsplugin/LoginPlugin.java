/*
 * Handles the JS bridge login action by opening the login screen and waiting for a login-finish
 * local broadcast. execute stores the callback, replaces any earlier LoginReceiver, and opens the
 * login URI through the UI router when one exists. It then registers a new receiver that answers
 * the stored callback. Other actions go to the base plugin.
 */
package com.fentedex.news.web.jsplugin;

import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.plugin.webcontainer.BundleContextFactory;
import com.netease.plugin.webcontainer.jsbridge.LDJSCallbackContext;
import com.netease.plugin.webcontainer.jsbridge.LDJSParams;
import com.netease.plugin.webcontainer.jsbridge.LDJSPlugin;
import com.netease.tech.uibus.UIRouter;

import java.lang.ref.WeakReference;

import org.json.JSONException;

public final class LoginPlugin extends LDJSPlugin {
    public LDJSCallbackContext callback;
    /**
     * A weak handle that LoginReceiver checks, together with callback, before answering.
     */
    public WeakReference<LDJSCallbackContext> callbackRef;
    public LoginReceiver receiver;

    @Override
    public final boolean execute(String action, LDJSParams params, LDJSCallbackContext callbackContext) throws JSONException {
        if ("login".equals(action)) {
            callback = callbackContext;
            // The previous receiver is removed first because it reads this plugin's callback and
            // would otherwise answer the new request too. Unregister failures are ignored.
            if (receiver != null) {
                try {
                    LocalBroadcastManager.getInstance(BundleContextFactory.getInstance().getBundleContext().getAPKContext()
                            .getApplicationContext())
                            .unregisterReceiver(receiver);
                } catch (Exception e) {
                }
                receiver = null;
            }
            UIRouter userTask = BundleContextFactory.getInstance().getUIBusService();
            if (userTask != null) {
                userTask.openUri("morebuzz://login", null);
            }
            callbackRef = null;
            // Without a callback context no receiver is registered and callbackRef stays null, so
            // nothing is answered.
            if (callbackContext != null) {
                callbackRef = new WeakReference<>(callbackContext);
                receiver = new LoginReceiver(this);
                LocalBroadcastManager.getInstance(BundleContextFactory.getInstance().getBundleContext().getAPKContext()
                        .getApplicationContext())
                        .registerReceiver(receiver, new IntentFilter("com.fentedex.news.ACTION_LOGIN_FINISH"));
            }
            return true;
        } else {
            return super.execute(action, params, callbackContext);
        }
    }
}
