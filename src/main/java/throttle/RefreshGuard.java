/*
 * Process-wide throttle measured on the monotonic elapsed-time clock.
 */
package throttle;

import android.os.SystemClock;

/** Lets one refresh through and blocks the ones that follow it within 500 ms. */
public final class RefreshGuard {

    private static long lastRefreshTime = -1L;

    public static synchronized boolean isBlocked() {
        long now = SystemClock.elapsedRealtime();
        // -1 means no refresh yet; blocked calls do not move the window, so at 0, 300 and 600 ms
        // only the 300 ms call is blocked.
        if (lastRefreshTime >= 0 && now - lastRefreshTime < 500L) {
            return true;
        }
        lastRefreshTime = now;
        return false;
    }
}
