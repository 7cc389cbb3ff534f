/*
 * Acts on the outcome of a load according to loadType. Type 1 reports the owner's pending ads,
 * type 2 sets or clears imageLoaded on one ad, type 3 reports a downloaded media ad, and any other
 * value counts down a pendingCount shared by several loads. Method a takes an error code and b
 * takes the received bytes. Errors go to the loader callback's onError for every type except 2.
 */
package app.ad;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.RunTimer;
import com.cloud.hisavana.sdk.common.util.h_2;

import app.ads3.NativeAdInfo;

import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public final class AdLoadCallback implements h_2.b_2 {
    public final AdController owner;
    public final int loadType;
    public final NativeAdInfo adInfo;
    /**
     * This counter is read only for types other than 1, 2 and 3, so those types must be given a
     * non-null one.
     */
    public final AtomicInteger pendingCount;

    public AdLoadCallback(AdController owner, int loadType, NativeAdInfo adInfo, AtomicInteger pendingCount) {
        this.owner = owner;
        this.loadType = loadType;
        this.adInfo = adInfo;
        this.pendingCount = pendingCount;
    }

    @Override
    public void a(TaErrorCode error) {
        if (loadType == 1) {
            owner.adConfig.getClass();
        } else if (loadType == 2) {
            if (adInfo != null) {
                adInfo.imageLoaded = false;
            }
        } else if (loadType != 3) {
            if (pendingCount.decrementAndGet() == 0) {
                owner.adConfig.getClass();
            }
        }

        NativeAdLoader adConfig = owner.adConfig;
        // An image failure only clears the flag above and is not reported as an error.
        if (adConfig.callback != null && 2 != loadType) {
            if (loadType == 0) {
                final List ads = owner.pendingAds;
                if (ads != null) {
                    int size = ads.size();
                }
            }
            adConfig.callback.onError(error);
        }
    }

    @Override
    public void b(byte[] resp) {
        if (loadType == 1) {
            owner.adConfig.getClass();
            final NativeAdLoader adConfig = owner.adConfig;
            if (adConfig.callback == null) {
                return;
            }
            adConfig.callback.onAdsLoaded(owner.pendingAds);
        } else if (loadType == 2) {
            if (adInfo != null) {
                adInfo.imageLoaded = true;
            }
        } else if (loadType == 3) {
            final NativeAdLoader adConfig2 = owner.adConfig;
            if (adConfig2.callback != null) {
                adConfig2.callback.onMediaDownloaded(adInfo);
            }
        } else {
            // Only the completion that brings the count to zero releases the timer and marks the
            // loader finished with state 3, and failures count down too. With a count of 3, one
            // failure followed by two successes reaches this point on the second success.
            if (pendingCount.decrementAndGet() == 0) {
                NativeAdLoader adConfig3 = owner.adConfig;
                RunTimer runTimer = adConfig3.timer;
                if (runTimer != null) {
                    runTimer.release();
                }
                adConfig3.state = 3;
                adConfig3.loaded = true;
            }

            final NativeAdLoader adConfig4 = owner.adConfig;
            if (adConfig4.callback == null) {
                return;
            }

            // Unlike the state change above, the ad list is reported on every success in this
            // branch, not just the last one.
            List ads = owner.pendingAds;
            if (ads != null) {
                int size = ads.size();
            }

            // 告知广告数据加载结果
            owner.adConfig.callback.onAdsLoaded(owner.pendingAds);
        }
    }
}
