// Stand-in for the Facebook Audience Network SDK (audience-network-sdk, not served): no ad is ever
// served here, so every load ends in the listener's onError with AdError.NO_FILL.
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

/**
 * The load configuration that every ad's buildLoadAdConfig() starts; build() returns it for
 * loadAd. Loading answers no-fill on the main thread, as the SDK calls its listeners there.
 */
public class LoadAdConfig {
    AdListener listener;
    String bid;
    NativeAdBase.MediaCacheFlag mediaCacheFlag;

    public LoadAdConfig withAdListener(AdListener listener) {
        this.listener = listener;
        return this;
    }

    public LoadAdConfig withBid(String bid) {
        this.bid = bid;
        return this;
    }

    public LoadAdConfig withMediaCacheFlag(NativeAdBase.MediaCacheFlag flag) {
        this.mediaCacheFlag = flag;
        return this;
    }

    public LoadAdConfig build() {
        return this;
    }

    /**
     * Ignores the bid and media cache flag, which the real SDK uses; the answer is always NO_FILL.
     */
    static void answerNoFill(final Ad ad, LoadAdConfig config) {
        final AdListener listener = config == null ? null : config.listener;
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(ad, AdError.NO_FILL);
            }
        });
    }
}
