/*
 * A single eager instance keeps the state in a volatile field, so other threads see the value the
 * receiver last wrote. The receiver maps SCREEN_ON to 1 and every other action it is given to 2.
 * It changes nothing until some caller registers it.
 */
package keepalive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Keep-alive state of the process: 0 until the screen receiver hears from the system, then 1
 * while the screen is on and 2 while it is off.
 */
public final class KeepAliveManager {
    private static final KeepAliveManager INSTANCE = new KeepAliveManager();

    public volatile int state;

    public final BroadcastReceiver screenReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            setState(Intent.ACTION_SCREEN_ON.equals(intent.getAction()) ? 1 : 2);
        }
    };

    public static KeepAliveManager getInstance() {
        return INSTANCE;
    }

    public void setState(int state) {
        this.state = state;
    }
}
