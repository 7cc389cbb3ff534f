/*
 * Keeps the loader that created it and the ad it follows; release drops only the ad reference, so
 * the ad can be collected while the tracker and its loader remain.
 */
package app.ads.ssp;

import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

/**
 * Follows the ad that a PlatformAdLoader loaded until its image is cached, and lets it go when the
 * loader is destroyed.
 */
public final class ImpressionTracker {
    public final PlatformAdLoader platformLoader;
    public AdsDTO adBean;

    public ImpressionTracker(PlatformAdLoader platformLoader) {
        this.platformLoader = platformLoader;
    }

    public void release() {
        adBean = null;
    }
}
