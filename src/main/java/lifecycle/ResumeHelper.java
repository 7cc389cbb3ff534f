/*
 * A static helper called on resume that checks the sign-in state before asking the unread manager
 * to refresh.
 */
package lifecycle;

import android.app.Activity;

import app.notify.InboxUnreadManager;

import com.fentedex.common.account.AccountManager;

/** Work done each time the main screen comes back. */
public final class ResumeHelper {

    private ResumeHelper() {
    }

    /** Reloads the inbox unread counters of a signed-in user, which the tab badge shows. */
    public static void onResume(Activity activity) {
        // Guests make no request, so their badge counts are not refreshed.
        if (AccountManager.getInstance().isLogin()) {
            InboxUnreadManager.getInstance().refreshUnreadCount();
        }
    }
}
