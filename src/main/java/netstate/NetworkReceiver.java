package netstate;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.fentedex.common.BaseApp;
import com.transsion.push.broadcast.ConnectivityReceiver2;

/**
 * Registers the push client's connectivity receiver at run time, once a process: since Android 7
 * a receiver declared only in the manifest gets no CONNECTIVITY_ACTION broadcasts.
 */
public final class NetworkReceiver {
    private static ConnectivityReceiver2 receiver;

    private NetworkReceiver() {
    }

    public static synchronized void register() {
        if (receiver == null) {
            receiver = new ConnectivityReceiver2();
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                BaseApp.getAppContext().registerReceiver(receiver,
                        new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
            } else {
                BaseApp.getAppContext().registerReceiver(receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
            }
        }
    }
}
