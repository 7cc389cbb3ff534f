/*
 * Guards the crypto SDK's background start so that it runs at most once per process.
 */
package sdk;

import android.content.Context;

import com.transsion.crypto.TCrypterSdk;

/**
 * Starts the SDKs that the main screen needs once it is up: the crypto SDK creates its key off the
 * main thread, so the push white list can be read later.
 */
public final class SdkInitializer {

    private static volatile boolean initialized;

    public static void init(Context context) {
        if (initialized) {
            return;
        }
        // The flag is set before the call, so later callers return at once even while the first
        // start is still running.
        initialized = true;
        TCrypterSdk.initInBackground(context.getApplicationContext());
    }
}
