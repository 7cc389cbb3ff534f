/*
 * Runs a step that announces a successful login by sending a local broadcast for the login-finish
 * action, using the application context taken from the bundle context factory.
 */
package com.fentedex.news.web.jsplugin;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.netease.plugin.webcontainer.BundleContextFactory;
import com.netease.plugin.webcontainer.utils.Tools;

class LoginFinishRunnable implements Runnable {

    final LoginPlugin this$0;

    public LoginFinishRunnable(LoginPlugin loginPlugin) {
        this.this$0 = loginPlugin;
    }

    @Override
    public void run() {
        Intent broadCast = Tools.getBroadCast("com.fentedex.news.ACTION_LOGIN_FINISH");
        // The flag is hard-coded to true, so this runnable only ever reports success.
        broadCast.putExtra("isLoginSuccess", true);
        // A local broadcast reaches only receivers registered in this app's process.
        LocalBroadcastManager.getInstance(BundleContextFactory.getInstance().getBundleContext().
                getAPKContext().getApplicationContext()).sendBroadcast(broadCast);
    }
}
