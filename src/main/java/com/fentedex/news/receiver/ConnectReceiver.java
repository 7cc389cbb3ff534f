/*
 * On each broadcast received while the network is connected, posts a SwitchTask built with this
 * receiver to the daemon thread. CountryCallback, an Observer holding the receiver, unregisters it
 * from the stored context the first time it is told a non-empty string code. It then clears that
 * context, so later updates do nothing.
 */
package com.fentedex.news.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.fcm.SwitchTask;

import java.util.Observable;
import java.util.Observer;

/**
 * While no country is chosen, looks the country up by address each time the network comes back,
 * and stops listening once the lookup has found it.
 */
public final class ConnectReceiver extends BroadcastReceiver {

    public static final class CountryCallback implements Observer {
        public final ConnectReceiver receiver;

        public CountryCallback(ConnectReceiver receiver) {
            this.receiver = receiver;
        }

        @Override
        public void update(Observable observable, Object code) {
            // Non-string, null or empty codes leave the receiver registered; the null-context
            // check turns repeats into no-ops.
            if (code instanceof String && !TextUtils.isEmpty((String) code) && receiver.context != null) {
                try {
                    receiver.context.unregisterReceiver(receiver);
                } catch (IllegalArgumentException ignored) {
                    // already unregistered
                }
                receiver.context = null;
            }
        }
    }

    /** The context the receiver is registered on. */
    public Context context;

    public ConnectReceiver(Context context) {
        this.context = context;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A broadcast that finds no connection is ignored.
        if (NetworkUtils.isNetworkConnected(context)) {
            ThreadUtils.postToDaemon(new SwitchTask(this, 1));
        }
    }
}
