/*
 * Loads a fallback ad for the placement held by an AdCache, then hands off to the next loader in a
 * chain. The constructor installs a callback on the cache. On failure, that callback reports the
 * first ad, or null, with the error code to the tracker. On failure or stop, it calls
 * loadDefaultAd on the fallback if one is set. loadDefaultAd skips the network when the cache
 * already holds ads for the pmid and reports onStopped(false). Otherwise it detaches any earlier
 * request, assigns a new request id, and starts an AdServerRequest whose listener and URL provider
 * are both bound to the same cache.
 */
package ad;

import adx.loader.AdCache;
import adx.loader.AdxDefaultResponseListener;
import adx.loader.RequestUrlProvider;
import app.ads.AdSdkConfig;

import com.cloud.hisavana.sdk.common.athena.AthenaTracker;
import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.AdServerRequest;
import com.cloud.hisavana.sdk.common.http.BaseRequest;
import com.cloud.hisavana.sdk.common.util.DeviceUtil;
import com.cloud.hisavana.sdk.common.util.b_2;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.List;

public final class DefaultAdLoader {
    /**
     * Supplies the impression bean and listener and holds the in-flight request; loadDefaultAd
     * does nothing when it or its impBean is null.
     */
    public final AdCache adRequest;
    /**
     * Next loader in the chain, set after construction and read only when a callback fires; null
     * ends the chain.
     */
    public DefaultAdLoader fallback;

    public DefaultAdLoader(AdCache adCache) {
        AdCache.AdLoadCallback adLoadCallback = new AdCache.AdLoadCallback() {
            @Override
            public final void onFailed(AdxImpBean adxImpBean, List<AdsDTO> list, TaErrorCode taErrorCode) {
                b_2.a().d(5, "ssp_default", "*----> stop load default ad result - false");
                // A null or empty list reports null instead of an ad.
                AthenaTracker.f(list != null && list.size() > 0 ? list.get(0) : null, taErrorCode, adxImpBean);
                DefaultAdLoader defaultAdLoader = DefaultAdLoader.this.fallback;
                if (defaultAdLoader != null) {
                    defaultAdLoader.loadDefaultAd();
                }
            }

            @Override
            public final void onStopped(boolean result) {
                b_2.a().d(5, "ssp_default", "*----> stop load default ad result - " + result);
                DefaultAdLoader defaultAdLoader = DefaultAdLoader.this.fallback;
                if (defaultAdLoader != null) {
                    defaultAdLoader.loadDefaultAd();
                }
            }
        };
        this.adRequest = adCache;
        adCache.listener = adLoadCallback;
    }

    public final void loadDefaultAd() {
        AdxImpBean adxImpBean;
        List queryCachedAds;
        AdCache adCache = this.adRequest;
        // This early return fires no callback, so the fallback chain stops here.
        if (adCache == null || (adxImpBean = adCache.impBean) == null) {
            return;
        }
        b_2.a().d(5, "ssp_default", "*----> preload default ad,id: " + adxImpBean.pmid);
        String str = adxImpBean.pmid;
        // cached ads still valid for this id: no new request
        if ((queryCachedAds = AdCache.getAds(str, false)) != null && queryCachedAds.size() >= 1) {
            // Reporting stopped still lets the fallback run, even though no request was made.
            AdCache.AdLoadCallback adLoadCallback = adCache.listener;
            if (adLoadCallback != null) {
                adLoadCallback.onStopped(false);
            }
            b_2.a().d(3, "ssp_default", "*----> 打底id对应的时效内广告条数大于等于2 不请求");
            return;
        }
        // An earlier request is detached by clearing its listener and dropping it from the cache;
        // nothing else here stops it.
        if (adCache.request != null) {
            b_2.a().d(3, "ssp_default", "reset() - Called default ad more than once. Auto reset request.");
            BaseRequest baseRequest = adCache.request;
            if (baseRequest.listener != null) {
                baseRequest.listener = null;
            }
            adCache.request = null;
        }
        adxImpBean.requestId = DeviceUtil.n();
        AdServerRequest adServerRequest = new AdServerRequest();
        adServerRequest.listener = new AdxDefaultResponseListener(adCache);
        adServerRequest.urlProvider = new RequestUrlProvider(adCache);
        AdSdkConfig.AdSdkConfigSnapshot adSdkConfigSnapshot = AdSdkConfig.config;
        // A null config snapshot means debug is off.
        adServerRequest.debug = adSdkConfigSnapshot != null && adSdkConfigSnapshot.enabled;
        adServerRequest.url = "https://api.tornetra.com/isavana/trafficdispatch/v1/consumer-not-login/addispatch/query/getAdData";
        adServerRequest.impBean = adxImpBean;
        // Stored before request() is called, so a repeated loadDefaultAd call finds it and
        // detaches it.
        adCache.request = adServerRequest;
        adServerRequest.request();
    }
}
