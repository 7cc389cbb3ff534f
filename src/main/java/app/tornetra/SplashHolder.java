/*
 * Keeps the splash ad object for one record so that it can be destroyed when the record is
 * released.
 */
package app.tornetra;

import com.galviza.anansi.MediationAdapter;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.mediation.ad.TAdNativeView;
import com.tornetra.mediation.ad.TSplashAd;

import app.ads.base.holder.BaseHolder;

/**
 * The record's ad for a Tornetra splash ad.
 */
public final class SplashHolder extends BaseHolder {
    public TSplashAd ad;
    public TAdNativeInfo adInfo;

    public SplashHolder(MediationAdapter adapter) {
        // Passes type number 4 to the base holder, which differs from the native holder's 1 and
        // the interstitial holder's 5.
        super(4);
        this.adapter = adapter;
    }

    /** A splash ad shows in its splash view, never in a native view. */
    public void bindView(TAdNativeInfo info, TAdNativeView adView, boolean videoList) {
    }

    @Override
    public void release() {
        // Clearing the reference after destroying the ad makes a repeated release do nothing.
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
