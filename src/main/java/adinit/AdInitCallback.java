/*
 * A listener for the ads SDK's initialisation: on completion it sets the ad manager's initialized
 * flag and writes a debug log line.
 */
package adinit;

import android.util.Log;

import com.galviza.ad.AdManager;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

/**
 * Hears that the ads SDK has initialised and marks the ad manager initialised. The ad manager
 * preloads its ads when it is made, so nothing more is started here; the event is logged.
 */
public final class AdInitCallback implements OnInitializationCompleteListener {
    public final AdManager adManager;

    public AdInitCallback(AdManager adManager) {
        this.adManager = adManager;
    }

    @Override
    public void onInitializationComplete(InitializationStatus status) {
        // The per-adapter states in status are not read, so any completion sets the flag.
        adManager.initialized = true;
        Log.d("AdInitCallback", "ads SDK initialised");
    }
}
