// Stand-in for the Netease data-collection SDK (dcsdk): keeps netWorkOK in step with the network
// while it is registered for connectivity broadcasts.
package com.netease.caipiao.dcsdk.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectivityReceiver extends BroadcastReceiver {

    public static volatile boolean netWorkOK = true;

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = manager != null ? manager.getActiveNetworkInfo() : null;
        netWorkOK = info != null && info.isConnected();
    }
}
