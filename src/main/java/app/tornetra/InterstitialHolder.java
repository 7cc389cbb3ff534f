/*
 * Holds the interstitial ad object that belongs to one record and gives its adapter and type
 * number to the base holder.
 */
package app.tornetra;

import com.galviza.anansi.MediationAdapter;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.mediation.ad.TAdNativeView;
import com.tornetra.mediation.ad.TInterstitialAd;

import app.ads.base.holder.BaseHolder;

/**
 * The record's ad for a Tornetra interstitial.
 */
public final class InterstitialHolder extends BaseHolder {
    public TInterstitialAd ad;
    public TAdNativeInfo adInfo;

    public InterstitialHolder(MediationAdapter adapter) {
        // This type number sets the holder apart from the native and splash holders, which pass 1
        // and 4.
        super(5);
        this.adapter = adapter;
    }

    /** An interstitial shows full screen through its ad, never in a native view. */
    public void bindView(TAdNativeInfo info, TAdNativeView adView, boolean videoList) {
    }

    @Override
    public void release() {
        // Destroying the ad and clearing the reference makes a second release call do nothing.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
