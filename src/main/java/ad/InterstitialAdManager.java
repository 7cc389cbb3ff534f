/*
 * Keeps at most one loaded interstitial ad in a process-wide singleton. load starts a request only
 * when no ad is ready and none is loading. The load callback then either stores the ad or just
 * clears the flag. Whoever shows the ad must clear the ad field afterwards, as
 * InterstitialCallback does, or load keeps returning early.
 */
package ad;

import androidx.annotation.NonNull;

import com.fentedex.common.BaseApp;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

/** Loads one full-screen (app open) ad at a time and keeps it until it is shown. */
public final class InterstitialAdManager {
    public static volatile InterstitialAdManager instance;
    /** Whether a load is under way. */
    public static boolean loading;

    /** The loaded ad, null until one loads and again once it has been shown. */
    public InterstitialAd ad;

    public static InterstitialAdManager getInstance() {
        // The second check inside the lock stops two threads that both passed the first check from
        // each creating an instance; volatile makes the finished object visible to other threads.
        if (instance == null) {
            synchronized (InterstitialAdManager.class) {
                if (instance == null) {
                    instance = new InterstitialAdManager();
                }
            }
        }
        return instance;
    }

    public boolean isReady() {
        return ad != null;
    }

    /** Loads an ad for the ad unit unless one is ready or loading. */
    public void load(String adUnitId) {
        // A failed load clears loading and leaves ad null, so the next call sends a new request.
        if (loading || isReady()) {
            return;
        }
        // Set before the request goes out, so a call made while it is still running returns early.
        loading = true;
        InterstitialAd.load(BaseApp.getAppContext(), adUnitId, new AdRequest.Builder().build(),
                new InterstitialAdLoadCallback() {
                    @Override
                    public void onAdLoaded(@NonNull InterstitialAd loaded) {
                        loading = false;
                        ad = loaded;
                    }

                    @Override
                    public void onAdFailedToLoad(@NonNull LoadAdError error) {
                        loading = false;
                    }
                });
    }
}
