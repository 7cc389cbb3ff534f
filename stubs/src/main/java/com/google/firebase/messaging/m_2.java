// Stand-in for a class of Firebase Cloud Messaging (firebase-messaging 22.0.0 is served, but under
// its unobfuscated names; the app names this part by the obfuscated one): messaging analytics,
// which records notification events to the log.
package com.google.firebase.messaging;

import android.content.Intent;
import android.util.Log;

public final class m_2 {
    private m_2() {
    }

    /** Records that a notification was dismissed. */
    public static void a(Intent intent) {
        Log.i("FirebaseMessaging", "notification dismissed " + (intent == null ? null : intent.getExtras()));
    }
}
