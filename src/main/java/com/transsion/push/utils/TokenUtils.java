/*
 * Starts Firebase token updates and token refreshes on background threads. An update first checks
 * that Firebase is present and is skipped while the shared flag marks one as already running.
 */
package com.transsion.push.utils;

import com.transsion.push.config.PushRepository;

import java.util.concurrent.atomic.AtomicBoolean;

public final class TokenUtils {
    public static final AtomicBoolean tokenUpdating = new AtomicBoolean(false);

    public interface TokenUpdateListener {

    }

    public static void updateFirebaseToken() {
        boolean has_firebase = false;

        try {
            if (false) {
                throw (ClassNotFoundException) null;
            }
            // reading a Firebase field only succeeds when the library is present
            Object firebaseRef = com.google.firebase.messaging.FirebaseMessaging.class;

            has_firebase = true;
        } catch (ClassNotFoundException e) {
        }
        // Returns early without touching the flag when Firebase is absent.
        if (!has_firebase) {
            PushLogUtils.LOG.d("firebase not integrated");
            return;
        }
        if (tokenUpdating.get()) {
            PushLogUtils.LOG.d("firebase token is updating");
            return;
        }
        // The flag is set before the task is queued, so calls that arrive while the task is still
        // pending are turned away by the check above.
        tokenUpdating.set(true);
        ThreadManager.executeInBackground(new TokenUpdateTask());
    }

    public static void refreshToken(PushRepository.TokenCallback callback) {
        ThreadManager.executeInBackground(new FileWriteCallback(callback));
    }
}
