/*
 * Relays Audience Network banner callbacks to the owning FanBanner: load success, failure and
 * click map onto its adLoaded, adFailedToLoad and adClicked, while impressions are only logged.
 */
package com.tornetra.fblibrary.excuter;

import com.cloud.hisavana.sdk.common.util.Logger2;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.tornetra.common.bean.TAdErrorCode;

public final class FanBannerListener implements AdListener {

    public final FanBanner banner;

    public FanBannerListener(FanBanner fanBanner) {
        this.banner = fanBanner;
    }

    @Override
    public final void onLoggingImpression(Ad ad) {
        Logger2.getInstance().log(3, "FanBanner", "banner onLoggingImpression");

    }

    @Override
    public final void onError(Ad ad, AdError adError) {
        Logger2.getInstance().log(5, "FanBanner", "banner onError:" + adError.getErrorCode());
        // The SDK's numeric code and message are carried over unchanged into the shared error
        // type.
        TAdErrorCode errorCode = new TAdErrorCode(adError.getErrorCode(), adError.getErrorMessage());
        banner.adFailedToLoad(errorCode);
    }

    @Override
    public final void onAdLoaded(Ad ad) {
        Logger2.getInstance().log(3, "FanBanner", "banner onAdLoaded");
        banner.adLoaded();
    }

    @Override
    public final void onAdClicked(Ad ad) {
        Logger2.getInstance().log(3, "FanBanner", "banner onAdClicked");
        banner.adClicked();
    }
}
