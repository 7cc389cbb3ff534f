// Stand-in for the Google Mobile Ads SDK (com.google.android.gms:play-services-ads, not served:
// the registry's versions hold no classes): loads native ads. No ad network is reached from
// here: each load ends in the ad listener's no-fill error.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdOptions;

public final class AdLoader {
    private final AdListener adListener;
    private boolean loading;

    AdLoader(Builder builder) {
        adListener = builder.adListener;
    }

    public synchronized boolean isLoading() {
        return loading;
    }

    /** Requests up to count ads. */
    public void loadAds(AdRequest request, int count) {
        synchronized (this) {
            loading = true;
        }
        LoadAdError.deliver(() -> {
            synchronized (this) {
                loading = false;
            }
            if (adListener != null) {
                adListener.onAdFailedToLoad(LoadAdError.noFill());
            }
        });
    }

    public static final class Builder {
        private final Context context;
        private final String adUnitId;
        AdListener adListener;
        NativeAd.OnNativeAdLoadedListener nativeAdLoadedListener;
        NativeAdOptions nativeAdOptions;

        /**
         * The context and ad unit id are kept but never read, and the options from
         * withNativeAdOptions are stored and ignored, while the SDK uses all of them for its
         * requests.
         */
        public Builder(Context context, String adUnitId) {
            this.context = context;
            this.adUnitId = adUnitId;
        }

        public Builder forNativeAd(NativeAd.OnNativeAdLoadedListener listener) {
            nativeAdLoadedListener = listener;
            return this;
        }

        public Builder withAdListener(AdListener listener) {
            adListener = listener;
            return this;
        }

        public Builder withNativeAdOptions(NativeAdOptions options) {
            nativeAdOptions = options;
            return this;
        }

        public AdLoader build() {
            return new AdLoader(this);
        }
    }
}
