/*
 * isCloseButtonEnabled reads the interval from the ConfigManager singleton on every call. A value
 * of 0 or below turns the button off, and 3600 turns it on.
 */
package keepalive;

import android.content.Context;

import config.ConfigManager;

/**
 * Whether the ongoing notification offers a close button. A close keeps the notification away
 * for the remote-config interval "ongoing_close_interval" (see KeepAliveConfig), so the button is
 * offered only when that interval is set.
 */
public final class CloseButtonSupport {
    private CloseButtonSupport() {
    }

    public static boolean isCloseButtonEnabled(Context context) {
        return ConfigManager.getInstance().getLong("ongoing_close_interval") > 0;
    }
}
