/*
 * Forwards splash ad events from the loader and pool to the app's listener in
 * splashAd.adListener.listener, skipping the call when the holder or listener is null. A loaded
 * list makes its first ad the current one and starts a SplashPoolTask. Showing that ad stamps its
 * impression time and rewrites the placement's stored pool without it. Closing, finishing, errors
 * and failed loads all clear the container through SplashAd.fadeOutAndRemove, and errors do so
 * with no delay.
 */
package com.cloud.hisavana.sdk.splash;

import android.text.TextUtils;
import android.util.Log;

import ad.splash.SplashCacheLoader;

import com.fentedex.news.JsonUtil;
import com.amazonaws.auth.SplashPoolAndVideoLists;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.tracking.DownUpPointBean;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;
import com.cloud.hisavana.sdk.data.bean.response.DiskAdBean;

import listener.AdEventListener;

import java.util.ArrayList;
import java.util.List;

public final class SplashAdListener extends AdEventListener {
    public final SplashAd splashAd;

    @Override
    public void onAdListLoaded(ArrayList imps) {
        // An empty list does nothing. Only the first entry is used, and the cast throws if that
        // entry is not an AdsDTO.
        if (imps.size() > 0) {
            AdsDTO dto = (AdsDTO) imps.get(0);

            splashAd.adBean = dto;

            // A null first entry is reported to the app as error 10002, and no countdown task
            // starts.
            if (splashAd.adBean == null) {
                if (null != splashAd.adListener
                        && null != splashAd.adListener.listener) {
                    Logger2.getInstance().log(
                            3, "ssp_splash",
                            "onError,AdBean is null");
                    splashAd.adListener.listener.onError(
                            new TaErrorCode(
                                    10002,
                                    "AdBean is empty"));
                }
                return;
            }

            // Each load whose first ad is non-null creates a new task and replaces the reference
            // to any earlier one.
            splashAd.countdownTask = new SplashPoolTask(splashAd);
            splashAd.countdownTask.start(3);
        }
    }

    @Override
    public void onAdLoaded() {
        if (null != splashAd.adListener
                && null != splashAd.adListener.listener) {
            Logger2.getInstance().log(3, "ssp_splash", "onAdLoaded");

            splashAd.adListener.listener.onAdLoaded();
        }
    }

    @Override
    public void onAdShow() {
        // With no current ad, no impression time is stamped and currentAdId keeps its previous
        // value.
        if (splashAd.adBean != null) {
            splashAd.adBean.setImp_ts(System.currentTimeMillis());
        }
        if (splashAd.adBean != null) {
            splashAd.currentAdId = splashAd.adBean.getId();
        }
        Logger2.getInstance().log(3,
                "ssp_splash",
                "*----> onAdShow id currentAdId=" + splashAd.currentAdId);
        if (splashAd.adListener != null
                && splashAd.adListener.listener != null) {
            splashAd.adListener.listener.onAdShow();
        }

        if (!splashAd.removedFromPool) {
            String placementId = splashAd.placementId;
            Logger2.getInstance().log(
                    3, "ssp_splash",
                    "*----> this ad is showed, remove it from"
                            + " splash pool, mPlacementId="
                            + placementId
                            + " currentAdId=" + splashAd.currentAdId);
            if (splashAd.currentAdId == 0) {
                Logger2.getInstance().log(
                        3, "ssp_splash",
                        "*----> currentAdId==0，no ad show，return");
                return;
            }
            // The pool for this placement is stored as JSON under the placement id; a missing or
            // empty value leaves nothing to remove.
            String spType = SplashPoolAndVideoLists.getInstance().getString(placementId, null);
            if (!TextUtils.isEmpty(spType)) {
                try {
                    DiskAdBean diskAdBean = JsonUtil.fromJson(
                            spType, DiskAdBean.class);
                    if (diskAdBean != null
                            && diskAdBean.getList() != null) {
                        List<AdsDTO> list =
                                diskAdBean.getList();
                        // 已经弹出的从缓存池中删除并再次写入本地
                        Logger2.getInstance().log(
                                3, "ssp_splash",
                                "*----> ad in splash pool，size="
                                        + list.size());
                        ArrayList<AdsDTO> newList =
                                new ArrayList<>();
                        // Keeps every entry whose id differs from the shown ad: stored ids 5, 7
                        // and 9 with currentAdId 7 are written back as 5 and 9. The false flag
                        // here differs from the true used when PoolLoadCallback writes a fresh
                        // list.
                        for (AdsDTO item : list) {
                            if (item.getId().intValue() != splashAd.currentAdId) {
                                newList.add(item);
                            }
                        }
                        Logger2.getInstance().log(
                                3, "ssp_splash",
                                "*----> remove showed ad from" +
                                        " splash pool , ad in splash" +
                                        " pool，size=" + newList.size());
                        SplashCacheLoader.SplashCacheWriter.cacheSplashList(
                                placementId, false, newList);
                    }
                } catch (Throwable e) {
                    // Any failure, including bad JSON or a null entry or id, is only logged;
                    // because the write comes last, the stored pool then stays as it was.
                    Logger2.getInstance().errorMaskedWithTag(
                            "ssp_splash",
                            Log.getStackTraceString(e));
                }
            }
        }
    }

    @Override
    public void onAdClicked(DownUpPointBean pointBean) {
        // The loader decides whether the click counts. Only then is clicked set and the app told;
        // otherwise the ad's links and allowSkip are logged.
        if (splashAd.splashLoader.handleClick(
                splashAd.container.getContext(),
                splashAd.adBean, pointBean)) {
            splashAd.clicked = true;
            if (null != splashAd.adListener
                    && null != splashAd.adListener.listener) {
                Logger2.getInstance().log(
                        3, "ssp_splash", "onAdClicked");
                splashAd.adListener.listener.onAdClicked(pointBean);
            }
        } else {
            Logger2.getInstance().log(
                    3, "ssp_splash",
                    "splash is not skip"
                            + "" + "//" + " dpl="
                            + splashAd.adBean.getDeepLinkUrl()
                            + "landingPage="
                            + splashAd.adBean.getClickUrl()
                            + "isAllow=" + SplashAd.allowSkip);
        }
    }

    @Override
    public void onAdClosed() {
        // Closing fades out over 100 ms, the same delay as onAdFinished.
        SplashAd.fadeOutAndRemove(splashAd, 100);
    }

    @Override
    public void onError(TaErrorCode taErrorCode) {
        // Removal is queued before the app hears of the error.
        SplashAd.fadeOutAndRemove(splashAd, 0L);
        if (splashAd.adListener != null
                && splashAd.adListener.listener != null) {
            Logger2.getInstance().log(
                    3, "ssp_splash", "onError");
            splashAd.adListener.listener.onError(taErrorCode);
        }
    }

    @Override
    public void onAdLoadFailed(List<AdsDTO> list, TaErrorCode taErrorCode, AdxImpBean req) {
        // A failed load runs the base handling and then onError, so it both clears the container
        // and reaches the app's onError.
        super.onAdLoadFailed(list, taErrorCode, req);
        onError(taErrorCode);
    }

    @Override
    public void onAdFinished() {
        SplashAd.fadeOutAndRemove(splashAd, 100);
    }

    public SplashAdListener(SplashAd splashAd) {
        this.splashAd = splashAd;
    }
}
