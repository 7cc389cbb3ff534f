/*
 * Holds the native ad object for one record and the first content it loaded. NativeAdListener
 * fills in the content, bindView puts it on a view, and release frees both.
 */
package app.tornetra;

import android.view.View;

import com.galviza.anansi.MediationAdapter;
import com.tornetra.common.bean.TAdNativeInfo;
import com.tornetra.mediation.ad.TAdNativeView;
import com.tornetra.mediation.ad.TNativeAd;

import app.ads.base.holder.BaseHolder;

/**
 * The record's ad for a Tornetra native ad, and the content it loaded.
 */
public final class NativeHolder extends BaseHolder {
    public TNativeAd ad;
    public TAdNativeInfo adInfo;

    public NativeHolder(MediationAdapter adapter) {
        super(1);
        this.adapter = adapter;
    }

    /** Puts the loaded content on the ad view and shows it; the video list passes true. */
    public void bindView(TAdNativeInfo info, TAdNativeView adView, boolean videoList) {
        // The view carries the content as its tag, so it can be read back from the view later.
        adView.setTag(info);
        adView.setVisibility(View.VISIBLE);
    }

    @Override
    public void release() {
        // The content is released before the ad is destroyed, and both references are cleared so
        // that a repeated release does nothing.
        if (adInfo != null) {
            adInfo.release();
            adInfo = null;
        }
        if (ad != null) {
            ad.destroy();
            ad = null;
        }
    }
}
