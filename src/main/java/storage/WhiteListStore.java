/*
 * Keeps a process-wide application context and opens the "tcrypter_white_list" private preferences
 * on request.
 */
package storage;

import android.content.Context;
import android.content.SharedPreferences;

/** The crypto SDK's store of the encrypted push white list, in its own private preferences. */
public final class WhiteListStore {

    public static volatile WhiteListStore instance;
    /** The application context of the first store made; later contexts are ignored. */
    public static Context appContext;

    public SharedPreferences preferences;

    public WhiteListStore(Context context) {
        // Only the first non-null context is kept, and as its application context, so no activity
        // is held.
        if (appContext == null && context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public SharedPreferences openPreferences(Context context) {
        // A null context gives null; otherwise the named private preferences of that context.
        return context == null ? null : context.getSharedPreferences("tcrypter_white_list", Context.MODE_PRIVATE);
    }
}
