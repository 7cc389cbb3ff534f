/*
 * Wraps one private SharedPreferences file named "athena" behind a single Store for the whole
 * process, created lazily. getInstance creates the store under a class lock on the first call;
 * getString and putString then read and write string values in it.
 */
package app.athena.util;

import android.content.Context;
import android.content.SharedPreferences;

/** Athena's own preference file. */
public final class Prefs {

    private Prefs() {
    }

    /** String values of the "athena" preferences, one store for the process. */
    public static final class Store {
        /**
         * The field is volatile so that a thread seeing a non-null instance also sees its
         * preferences set, which the unlocked first check relies on.
         */
        private static volatile Store instance;
        private final SharedPreferences preferences;

        private Store(Context context) {
            // The application context is kept rather than the caller's, so the store holds no
            // Activity; every later getInstance ignores its context argument.
            preferences = context.getApplicationContext().getSharedPreferences("athena", Context.MODE_PRIVATE);
        }

        public static Store getInstance(Context context) {
            if (instance == null) {
                synchronized (Store.class) {
                    if (instance == null) {
                        instance = new Store(context);
                    }
                }
            }
            return instance;
        }

        /** The stored value, or "" when there is none. */
        public String getString(String key) {
            // A missing key and a key stored as "" read the same.
            return preferences.getString(key, "");
        }

        public void putString(String key, String value) {
            // apply updates the in-memory values at once and writes to disk in the background,
            // reporting no failure.
            preferences.edit().putString(key, value).apply();
        }
    }
}
