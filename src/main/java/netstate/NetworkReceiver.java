/*
 * A static, synchronized one-time registration of a connectivity broadcast receiver on the
 * application context.
 */
package netstate;

import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;

import com.fentedex.common.BaseApp;
import com.transsion.push.broadcast.ConnectivityReceiver2;
import com.fentedex.common.utils.ReceiverCompat;

/**
 * Registers the push client's connectivity receiver at run time, once a process: since Android 7
 * a receiver declared only in the manifest gets no CONNECTIVITY_ACTION broadcasts.
 */
public final class NetworkReceiver {
    private static ConnectivityReceiver2 receiver;

    private NetworkReceiver() {
    }

    public static synchronized void register() {
        // The static field also serves as the registered flag, and synchronized stops two threads
        // from registering two receivers.
        if (receiver == null) {
            receiver = new ConnectivityReceiver2();
            // The application context keeps the receiver independent of any activity, and the
            // exported flag lets system broadcasts reach it.
            ReceiverCompat.registerReceiver(BaseApp.getAppContext(), receiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION), Context.RECEIVER_EXPORTED);
        }
    }
}
