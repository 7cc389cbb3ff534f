/*
 * A full-screen callback tied to one manager and ad unit that empties the manager's slot when the
 * ad closes or fails to show; only a dismissal starts the next load.
 */
package ad;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;

/** Lets the manager drop a shown ad and load the next one for the same ad unit. */
public final class InterstitialCallback extends FullScreenContentCallback {
    public final InterstitialAdManager manager;
    public final String adUnitId;

    public InterstitialCallback(InterstitialAdManager manager, String adUnitId) {
        this.manager = manager;
        this.adUnitId = adUnitId;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        // Must be cleared before load, because load returns early while ad is non-null.
        manager.ad = null;
        manager.load(adUnitId);
    }

    @Override
    public void onAdFailedToShowFullScreenContent(AdError error) {
        manager.ad = null;
    }
}
