/*
 * Tracks whether the device has connectivity, and its network type, in volatile fields that any
 * thread can read. The lazily created singleton takes a first reading from ConnectivityManager,
 * then registers itself for connectivity-change broadcasts, and onReceive refreshes both fields on
 * each one.
 */
package com.fentedex.common.utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import androidx.core.content.ContextCompat;

import com.fentedex.common.BaseApp;

public class ConnectivityMonitor extends BroadcastReceiver {
    /**
     * Volatile so the double-checked locking in getInstance publishes a fully built monitor.
     */
    public static volatile ConnectivityMonitor INSTANCE;
    public volatile boolean isConnected;
    public volatile String networkType = "";

    private ConnectivityMonitor() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) BaseApp.getAppContext().getSystemService("connectivity")).getActiveNetworkInfo();
        // A network that is still connecting counts as connected here.
        this.isConnected = activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting();
        this.networkType = NetworkUtils.getNetworkType();
        ReceiverCompat.registerReceiver(BaseApp.getAppContext(), this, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"), 2);
    }

    public static ConnectivityMonitor getInstance() {
        if (INSTANCE == null) {
            synchronized (ConnectivityMonitor.class) {
                if (INSTANCE == null) {
                    INSTANCE = new ConnectivityMonitor();
                }
            }
        }
        return INSTANCE;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        // A missing noConnectivity extra defaults to false, which reads as connected.
        this.isConnected = !intent.getBooleanExtra("noConnectivity", false);
        this.networkType = NetworkUtils.getNetworkType();
    }
}
