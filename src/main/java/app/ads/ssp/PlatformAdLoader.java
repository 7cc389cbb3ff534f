/*
 * Loads a platform ad through a SplashLoaderTypeThree and checks its image before reporting
 * success. load() hands count and sourceTag to the native loader. onAdsLoaded takes the first
 * AdsDTO and stores it here and in the ImpressionTracker. It then either fetches the image through
 * ImageCacheUtils, whose AdLoadCallback reports to this loader's callback, or reports an error at
 * once. AdDestroyTask tears down the native loader and the tracker built in the constructor.
 */
package app.ads.ssp;

import android.text.TextUtils;

import ad.splash.SplashLoaderTypeThree;
import ads.loader.AdLoader;
import ads.loader.AdLoaderCallback;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.ImageCacheUtils;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.List;

public final class PlatformAdLoader extends AdLoader {
    public AdsDTO adBean = null;
    public final ImpressionTracker impressionTracker;
    public final SplashLoaderTypeThree nativeLoader;

    public PlatformAdLoader(String str) {
        super(str);
        SplashLoaderTypeThree splashLoaderTypeThree = new SplashLoaderTypeThree(str);
        this.nativeLoader = splashLoaderTypeThree;
        // The listener takes this.callback as it is after the super constructor runs; a callback
        // assigned to this loader later is not copied into the native loader.
        splashLoaderTypeThree.adListener = this.callback;
        this.impressionTracker = new ImpressionTracker(this);
    }

    @Override
    public final int getSeatType() {
        return 3;
    }

    @Override
    public final void load() {
        this.nativeLoader.loadAd(this.count, this.sourceTag);
    }

    @Override
    public final void onAdsLoaded(List<AdsDTO> list) {
        // Only the first element is used, and an empty list makes get(0) throw
        // IndexOutOfBoundsException.
        AdsDTO adsDTO = list.get(0);
        this.adBean = adsDTO;
        if (adsDTO == null) {
            Logger2.getInstance().log(3, "ssp", "mAdBean is null,terminate flow");
            return;
        }
        Logger2.getInstance().log(3, "ssp", "loadPlatformAd on start load ad ");
        impressionTracker.adBean = impressionTracker.platformLoader.adBean;
        if (impressionTracker.adBean == null) {
            AdLoaderCallback callback = impressionTracker.platformLoader.callback;
            if (callback != null) {
                callback.onError(new TaErrorCode(10002, "mAdBean is null"));
            }
        } else if (!TextUtils.isEmpty(impressionTracker.adBean.getAdImgUrl())) {
            Logger2.getInstance().log(3, "ssp", "imageView impression");
            ImageCacheUtils.fetchDrawable(impressionTracker.adBean.getAdImgUrl(), impressionTracker.adBean, 2, new AdLoadCallback(impressionTracker));
        } else {
            AdLoaderCallback callback2 = impressionTracker.platformLoader.callback;
            if (callback2 != null) {
                callback2.onError(TaErrorCode.INVALID_CRVT_TYPE);
            }
        }
    }
}
