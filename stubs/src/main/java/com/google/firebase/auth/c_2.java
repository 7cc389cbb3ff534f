// Stand-in for Firebase Authentication (firebase-auth, not served):
// the SMS auto-retrieval result, and the log (a) that its handler writes to.
package com.google.firebase.auth;

import android.util.Log;

public final class c_2 {
    public static final Logger a = new Logger("PhoneAuthProvider");

    public static final class Logger {
        private final String tag;

        public Logger(String tag) {
            this.tag = tag;
        }

        public void d(String format, Object... args) {
            Log.d(tag, args.length == 0 ? format : String.format(format, args));
        }
    }
}
