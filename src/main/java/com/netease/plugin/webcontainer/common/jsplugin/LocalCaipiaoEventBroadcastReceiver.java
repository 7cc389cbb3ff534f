/*
 * Finishes a host activity when a local, in-app broadcast with the action "verify_end_broadcast"
 * arrives. The constructor takes the application-wide LocalBroadcastManager and a weak reference
 * to the activity. Call register before any broadcast can be received, and call unregister later
 * on the same manager instance.
 */
package com.netease.plugin.webcontainer.common.jsplugin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import java.lang.ref.WeakReference;

@Deprecated
public class LocalCaipiaoEventBroadcastReceiver extends BroadcastReceiver {


    LocalBroadcastManager lbm;
    /**
     * The weak reference lets the activity be garbage collected; get() then returns null.
     */
    WeakReference<Activity> tempActivity;

    public LocalCaipiaoEventBroadcastReceiver(Activity activity) {
        lbm = LocalBroadcastManager.getInstance(activity.getApplicationContext());
        this.tempActivity = new WeakReference<>(activity);
    }


    @Override
    public void onReceive(Context context, Intent intent) {
        if ("verify_end_broadcast".equals(intent.getAction())) {
            // Checks get() for null because the activity may already have been collected.
            if (tempActivity != null && tempActivity.get() != null) {
                tempActivity.get().finish();
            }
        }
    }

    public void register() {
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("verify_end_broadcast");
        // Only intents carrying this one action reach onReceive.
        lbm.registerReceiver(this, intentFilter);
    }

    public void unregister() {
        lbm.unregisterReceiver(this);
    }

}
