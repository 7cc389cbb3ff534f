/*
 * Relays SDK ad events for one AdLoader to the listener in its AdListenerHolder, logging each
 * event and calling it only when the holder and its listener are non-null. Completion events
 * (onAdLoaded, onNativeAdLoaded, onAdError) are ignored once the loader has timed out. Otherwise
 * they release the timer and set the state to 3. onAdListReceived hands ads to the loader's
 * onAdsLoaded and sets the state to 2. List failures are routed through onAdError, and timeouts go
 * to AdLoader.onTimeOut.
 */
package ads.loader;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.tracking.DownUpPointBean;
import com.cloud.hisavana.sdk.common.util.b_2;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import config.AdListenerHolder;

import listener.AdEventListener;

import app.ads3.NativeAdInfo;

import java.util.ArrayList;
import java.util.List;

public final class AdLoaderCallback extends AdEventListener {
    public final AdLoader adLoader;

    public AdLoaderCallback(AdLoader adLoader) {
        this.adLoader = adLoader;
    }

    @Override
    public void onAdClicked() {
        AdListenerHolder holder = adLoader.adListener;
        if (holder != null && holder.listener != null) {
            b_2.a().d(3, "ssp", "onAdClicked");
            adLoader.adListener.listener.onAdClicked();
        }
    }

    @Override
    public void onAdClicked(DownUpPointBean bean) {
        AdListenerHolder holder = adLoader.adListener;
        if (holder != null && holder.listener != null) {
            b_2.a().d(3, "ssp", "onAdClicked");
            adLoader.adListener.listener.onAdClicked(bean);
        }
    }

    @Override
    public void onAdClosed() {
        AdListenerHolder holder = adLoader.adListener;
        if (holder != null && holder.listener != null) {
            b_2.a().d(3, "ssp", "onAdClosed");
            adLoader.adListener.listener.onAdClosed();
        }
    }

    @Override
    public void onAdLoaded() {
        // A result arriving after the timeout is only logged: the timer, state and flags stay as
        // onTimeOut left them.
        if (adLoader.timedOut) {
            b_2.a().d(3, "ssp", "Request time out");
            return;
        }
        adLoader.timer.release();
        adLoader.state = 3;
        adLoader.loaded = true;
        AdListenerHolder holder = adLoader.adListener;
        if (holder != null && holder.listener != null) {
            b_2.a().d(3, "ssp", "onAdLoaded");
            adLoader.adListener.listener.onAdLoaded();
        }
    }

    @Override
    public void onNativeAdLoaded(ArrayList<NativeAdInfo> list) {
        if (adLoader.timedOut) {
            b_2.a().d(3, "ssp", "Request time out");
            return;
        }
        adLoader.timer.release();
        // The subclass hook receives the unfiltered list, nulls included, before the state
        // changes.
        adLoader.onNativeLoaded(list);
        for (NativeAdInfo info : list) {
            String fill;
            if (info == null) {
                continue;
            }
            if (info.adsDto != null) {
                fill = info.adsDto.fill + "";
            } else {
                // An entry without an adsDto is logged as fill "1".
                fill = "1";
            }
            b_2.a().d(3, "ssp", "Track_native_fill=" + fill);
        }
        adLoader.state = 3;
        adLoader.loaded = true;
        AdListenerHolder holder = adLoader.adListener;
        if (holder != null && holder.listener != null) {
            b_2.a().d(3, "ssp", "onAdLoaded TadNativeInfos size is:=" + list.size());
            ArrayList<NativeAdInfo> nativeInfos = new ArrayList<>();
            for (NativeAdInfo info : list) {
                if (info != null) {
                    nativeInfos.add(info);
                }
            }
            // The size check uses the original list, so a list holding only nulls still delivers
            // an empty nativeInfos.
            if (list.size() > 0) {
                adLoader.adListener.listener.onNativeAdLoaded(nativeInfos);
            }
        }
    }

    @Override
    public void onAdShow() {
        AdListenerHolder holder = adLoader.adListener;
        // The shown flag limits onAdShow to one notification per load until onRun or cancel resets
        // it.
        if (holder != null && holder.listener != null && !adLoader.shown) {
            adLoader.shown = true;
            b_2.a().d(3, "ssp", "onAdShow");
            adLoader.adListener.listener.onAdShow();
        }
    }

    @Override
    public void onAdError(TaErrorCode taErrorCode) {
        if (adLoader.timedOut) {
            b_2.a().d(3, "ssp", "Request time out");
            return;
        }
        adLoader.timer.release();
        adLoader.state = 3;
        AdListenerHolder holder = adLoader.adListener;
        if (holder != null && holder.listener != null) {
            b_2.a().d(3, "ssp", "adError\uff1a=" + taErrorCode.getErrorMessage());
            adLoader.adListener.listener.onAdError(taErrorCode);
        }
    }

    @Override
    public void onMediaDownloaded(NativeAdInfo info) {
        AdListenerHolder holder = adLoader.adListener;
        if (holder != null && holder.listener != null) {
            b_2.a().d(3, "ssp", "onMediaDownloaded");
            adLoader.adListener.listener.onMediaDownloaded(info);
        }
    }

    @Override
    public void onAdListReceived(List<AdsDTO> ad) {
        if (ad != null && ad.size() > 0 && ad.get(0) != null && ad.get(0).getImpBeanRequest() != null) {
            // The timeout flag is stamped as 1 or 0 on the first ad's impression request before
            // super runs, so it is recorded even when the result is then dropped.
            ad.get(0).getImpBeanRequest().isTimeOut = adLoader.timedOut ? 1 : 0;
        }
        super.onAdListReceived(ad);
        if (adLoader.timedOut) {
            b_2.a().d(3, "ssp", "Request time out");
            return;
        }
        if (ad == null || ad.size() <= 0) {
            b_2.a().d(3, "ssp", "adList is empty");
            return;
        }
        // The state moves to 2 only when the first entry is non-null, and it moves after
        // onAdsLoaded has run. The getRid() result is discarded.
        adLoader.onAdsLoaded(ad);
        if (ad.get(0) != null) {
            ad.get(0).getRid();
            adLoader.state = 2;
        }
    }

    @Override
    public void onTimeOut() {
        adLoader.onTimeOut();
    }

    @Override
    public void onAdListFailed(List<AdsDTO> adsDTO, TaErrorCode errCode, AdxImpBean impBeanRequest) {
        // impBeanRequest is dereferenced unconditionally, so callers must pass a non-null one.
        impBeanRequest.isTimeOut = adLoader.timedOut ? 1 : 0;
        super.onAdListFailed(adsDTO, errCode, impBeanRequest);
        // onAdError applies the timed-out check again, so a failure after the timeout notifies
        // nobody.
        onAdError(errCode);
    }

    @Override
    public void onNativeAdListReceived(ArrayList<NativeAdInfo> list) {
        // Beyond the timeout log, this event does nothing.
        if (adLoader.timedOut) {
            b_2.a().d(3, "ssp", "Request time out");
            return;
        }
    }
}
