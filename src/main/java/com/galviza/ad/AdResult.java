/*
 * Holds the two possible native ads of one load as final fields; isFail is true only when both are
 * null, and a result with both set is accepted as it is.
 */
package com.galviza.ad;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.nativead.NativeAd;

/**
 * What loading an ad task gave: the Google or the Facebook native ad, or neither when it failed.
 */
public final class AdResult {
    @Nullable
    public final NativeAd googleAd;
    @Nullable
    public final com.facebook.ads.NativeAd facebookAd;

    public AdResult(@Nullable NativeAd googleAd, @Nullable com.facebook.ads.NativeAd facebookAd) {
        this.googleAd = googleAd;
        this.facebookAd = facebookAd;
    }

    public boolean isFail() {
        return googleAd == null && facebookAd == null;
    }
}
