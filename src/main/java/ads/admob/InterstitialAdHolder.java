/*
 * Holds an Ad Manager interstitial and its adapter inside an AdRecord. The ad field stays null
 * until the load callback sets it, and release clears it.
 */
package ads.admob;

import com.google.android.gms.ads.admanager.AdManagerInterstitialAd;
import com.galviza.anansi.MediationAdapter;

import app.ads.base.holder.BaseHolder;

public final class InterstitialAdHolder extends BaseHolder {

    public AdManagerInterstitialAd interstitialAd;

    public InterstitialAdHolder(MediationAdapter adapter) {
        super(5);
        this.adapter = adapter;
    }

    @Override
    public final void release() {
        if (interstitialAd != null) {
            interstitialAd = null;
        }
    }

}
