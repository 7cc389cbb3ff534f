/*
 * Runs one load for an AdLoader: it either serves the first cached ad for the placement, or it
 * sends a network request and arms the loader's timeout timer. The cached-ad path reports to the
 * listener in the loader's AdListenerHolder. The network path reports a missing connection through
 * the loader's callback. After load() returns, the per-request flags are reset and the state is
 * set to 1. The timer is then restarted with the holder's timeout and the loader's
 * timeoutCallback.
 */
package ads.loader;

import adx.loader.AdCache;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.Preconditions;
import com.cloud.hisavana.sdk.common.util.RunTimer;
import com.cloud.hisavana.sdk.common.util.b_2;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import config.AdListenerHolder;

import java.util.ArrayList;
import java.util.List;

public final class AdDefaultLoadTask implements Preconditions.a_2 {
    public final AdLoader adLoader;

    public AdDefaultLoadTask(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onRun() {
        if (adLoader.useDefault) {
            List<AdsDTO> cacheAdsModel = AdCache.getAds(adLoader.placementId, true);
            if (adLoader.adListener != null && adLoader.adListener.listener != null) {
                // Only the first cached entry is checked and served. It must be non-null and have
                // the loader's seat type, so a list whose first item has another seat type goes to
                // the error branch even if later items match.
                if (cacheAdsModel != null && cacheAdsModel.size() > 0
                        && cacheAdsModel.get(0) != null
                        && cacheAdsModel.get(0).getCodeSeatType() == adLoader.getSeatType()) {
                    b_2.a().d(3, "ssp", "onAdDefaultLoaded");
                    List<AdsDTO> adsDTOS = new ArrayList<>();
                    adsDTOS.add(cacheAdsModel.get(0));
                    adLoader.onAdsLoaded(adsDTOS);
                } else {
                    b_2.a().d(3, "ssp", "onAdDefaultLoadedError");
                    adLoader.adListener.listener.onAdError(new TaErrorCode(100, "load default ad error"));
                }
                // Both returns end the default path, even when no listener is set, so a
                // default-mode loader never falls through to a network request.
                return;
            }
            return;
        }
        // The connectivity check comes before load(), so no request is sent offline.
        // AdLoaderCallback.onAdError releases the timer and sets the state to 3.
        if (!com.transsion.core.utils.NetworkUtils.isNetworkAvailable()) {
            if (adLoader.callback != null) {
                adLoader.callback.onAdError(TaErrorCode.NETWORK_ERROR);
            }
            return;
        }
        adLoader.load();
        adLoader.timedOut = false;
        adLoader.loaded = false;
        adLoader.shown = false;
        adLoader.state = 1;

        RunTimer timer = adLoader.timer;
        if (timer != null) {
            AdListenerHolder holder = adLoader.adListener;
            if (holder != null) {
                adLoader.timedOut = false;
                // The timer is released before its listener and timeout are replaced and it is
                // started again for this request.
                timer.release();
                timer.timeoutListener = adLoader.timeoutCallback;
                timer.timeoutMillis = holder.timeout;
                timer.start();
            }
        }
    }
}
