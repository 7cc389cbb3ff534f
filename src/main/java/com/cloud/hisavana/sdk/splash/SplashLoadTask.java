/*
 * Starts a splash ad load when run as a Preconditions task. With no network it reports
 * NETWORK_ERROR to adCallback and stops. Otherwise it checks the splash pool for an ad matching
 * requestType and requestId, and keeps the answer in the static SplashAd.isLoadAd. In default mode
 * it only reports an error when the pool has no match. In normal mode it requests ads from the ad
 * server, with the response passing through AdxSplashResponseListener to a PoolLoadCallback. The
 * static SplashCacheWriter.requestInstance marks a request in flight, and any load that finds it
 * set returns early.
 */
package com.cloud.hisavana.sdk.splash;

import ad.splash.AdxRequestParams;
import ad.splash.AdxSplashResponseListener;
import ad.splash.SplashCacheLoader;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.AdServerRequest;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.common.util.Preconditions;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.transsion.core.utils.NetworkUtils;

import app.ads.AdSdkConfig;

public final class SplashLoadTask implements Preconditions.Task {
    public final SplashAd splashAd;

    public SplashLoadTask(SplashAd splashAd) {
        this.splashAd = splashAd;
    }

    @Override
    public final void onRun() {
        Logger2.getInstance().log(3, "ssp_splash", "*----> begin load splash ad");

        // Returning here leaves the static isLoadAd at whatever an earlier load set.
        if (!NetworkUtils.isNetworkAvailable()) {
            if (this.splashAd.adCallback != null) {
                Logger2.getInstance().log(3, "ssp_splash", "loadAdInternal - no network callback, NETWORK_ERROR");
                this.splashAd.adCallback.onError(TaErrorCode.NETWORK_ERROR);
            }
            return;
        }

        SplashAd.isLoadAd = false;
        // isLoadAd is static, so this result is shared by every SplashAd instance and is
        // overwritten by the next load.
        SplashAd.isLoadAd = this.splashAd.splashPool.hasAd(this.splashAd.requestType, this.splashAd.requestId);
        Logger2.getInstance().log(3, "ssp_splash", "*----> loadAdInternal - from splash pool，isLoadAd = " + SplashAd.isLoadAd);

        // Default mode never reaches the network. It sends error code 100 only when no pooled ad
        // matches and both the default listener and its inner listener are set. With a match,
        // nothing is called here.
        if (this.splashAd.isDefault) {
            boolean hasDefaultAd = this.splashAd.defaultListener != null && this.splashAd.defaultListener.listener != null;
            if (hasDefaultAd && !SplashAd.isLoadAd) {
                this.splashAd.defaultListener.listener.onError(new TaErrorCode(100, "load splash default ad error"));
                Logger2.getInstance().log(5, "ssp_splash", "*----> loadAdInternal - end load default splash ad");
            }
        } else {
            // A fetch runs when there is no match or the pool holds at most one ad. With a match
            // and adCount 1, a request still goes out to refill the pool. With adCount 2, loading
            // ends here.
            if (!SplashAd.isLoadAd || this.splashAd.splashPool.adCount <= 1) {
                Logger2.getInstance().log(5, "ssp_splash", "*----> loadAdInternal - ad in splash pool AdListSize() = 0，start load splash from network");

                // This bean goes only to PoolLoadCallback, which is why only it gets defaultAd
                // set. The request and its listener use a separate copy built below.
                AdxImpBean imp = new AdxImpBean();
                imp.requestId = this.splashAd.requestId;
                imp.adt = 4;
                imp.requestTs = System.currentTimeMillis();
                imp.pmid = this.splashAd.placementId;
                imp.defaultAd = false;
                imp.requestType = this.splashAd.requestType;

                SplashAd.PoolLoadCallback responseCallback = new SplashAd.PoolLoadCallback(imp, this.splashAd.adCallback);

                String pmid = this.splashAd.placementId;
                String requestId = this.splashAd.requestId;
                int requestType = this.splashAd.requestType;

                // Only one splash request may be in flight at a time.
                if (SplashCacheLoader.SplashCacheWriter.requestInstance != null) {
                    Logger2.getInstance().log(3, "ssp_splash", "Splash ad is being request,current request will be drop");
                    return;
                }

                // The copy takes its own timestamp, taken after the one on imp, so the two
                // requestTs values can differ.
                AdxImpBean clone = new AdxImpBean();
                clone.adt = 4;
                clone.pmid = pmid;
                clone.requestId = requestId;
                clone.requestType = requestType;
                clone.requestTs = System.currentTimeMillis();

                AdServerRequest request = new AdServerRequest();
                AdxSplashResponseListener requestCallback = new AdxSplashResponseListener(clone, responseCallback);
                request.listener = requestCallback;

                AdxRequestParams params = new AdxRequestParams(clone);
                request.params = params;

                // Response caching stays off when no config snapshot has been loaded.
                AdSdkConfig.AdSdkConfigSnapshot snapshot = AdSdkConfig.config;
                request.cacheEnabled = (snapshot != null && snapshot.cacheEnabled);
                request.url = "https://api.adplatform.example/adserver/trafficdispatch/v1/consumer-not-login/addispatch/query/getAdData";
                request.impBean = clone;

                // Stored before request() is called, so any load that starts after this point sees
                // a request in flight and is dropped.
                SplashCacheLoader.SplashCacheWriter.requestInstance = request;
                request.request();
            } else {
                Logger2.getInstance().log(3, "ssp_splash", "*----> ad in splash pool AdListSize() = " + this.splashAd.splashPool.adCount + ",end load splash ad ");
            }
        }
    }
}
