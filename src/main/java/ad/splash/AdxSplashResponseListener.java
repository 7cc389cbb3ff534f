/*
 * Turns the outcome of a splash ad request into calls on an optional AdEventListener. A transport
 * error, a null body, a nonzero code or an empty ad list becomes onError. Otherwise every non-null
 * ad is stamped with response-level data and the impression bean before the whole list goes to
 * onAdsLoaded. Both callbacks end by clearing the static request slot in
 * SplashCacheLoader.SplashCacheWriter.
 */
package ad.splash;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.listener.CommonResponseListener;
import com.cloud.hisavana.sdk.common.util.b_2;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdResponseBody;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import listener.AdEventListener;
import util.IoUtils;

import java.util.List;

public final class AdxSplashResponseListener extends CommonResponseListener<AdResponseBody> {
    public final AdEventListener callback;
    public final AdxImpBean impBean;

    public AdxSplashResponseListener(AdxImpBean adxImpBean, AdEventListener adEventListener) {
        this.impBean = adxImpBean;
        this.callback = adEventListener;
    }


    @Override
    public final void onRequestError(TaErrorCode taErrorCode) {
        b_2.a().d(3, "ssp_splash", "load splash ad from network fail，adError=" + taErrorCode);
        if (callback != null) {
            callback.onError(taErrorCode);
        }
        // Runs after the callback, so the shared slot is cleared only once the listener has been
        // told of the error.
        SplashCacheLoader.SplashCacheWriter.requestInstance = null;
    }

    @Override
    public final void onDataParsed(Object adResponseBody) {
        String str;
        AdResponseBody adResponseBody2 = (AdResponseBody) adResponseBody;
        IoUtils.handleResponse(adResponseBody2);
        // A null body or any code other than 0 counts as a business failure and is passed on with
        // the body's own code and message.
        if (adResponseBody2 == null || adResponseBody2.getCode().intValue() != 0) {
            b_2.a().d(3, "ssp_splash", "AdxSplash，Business error ");
            b_2 instance = b_2.a();
            if (adResponseBody2 != null) {
                str = "error,response code is :" + adResponseBody2.getCode() + ",response msg is " + adResponseBody2.getMessage();
            } else {
                str = "error, response is null";
            }
            instance.d(3, "ssp_splash", str);
            if (callback != null) {
                if (adResponseBody2 != null) {
                    callback.onError(new TaErrorCode(adResponseBody2.getCode(), adResponseBody2.getMessage()));
                } else {
                    // With no body there is no code to forward, so the fixed code 10001 is used
                    // instead.
                    callback.onError(new TaErrorCode(10001, "response is null"));
                }
            }
        } else if (adResponseBody2.getData() == null || adResponseBody2.getData().getAds() == null || adResponseBody2.getData().getAds().size() <= 0) {
            b_2.a().d(3, "ssp_splash", "AdxSplash，no ad return，RESPONSE_AD_IS_EMPTY，a ds list is empty ");
            if (callback != null) {
                callback.onError(TaErrorCode.RESPONSE_AD_IS_EMPTY);
            }
        } else {
            List<AdsDTO> ads = adResponseBody2.getData().getAds();
            for (AdsDTO next : ads) {
                if (next != null) {
                    // Fill time is the current wall-clock time in milliseconds. Null entries are
                    // skipped here but stay in the list passed on.
                    next.setFill_ts(System.currentTimeMillis());
                    next.setCacheTime(adResponseBody2.getData().getCacheTime());
                    next.setAbTest(adResponseBody2.getData().getAbTest());
                    next.setExtInfo(adResponseBody2.getData().getExtInfo());
                    next.setImpBeanRequest(this.impBean);
                }
            }
            if (callback != null) {
                callback.onAdsLoaded(ads);
            }
        }
        // Reached after any of the three outcomes above.
        SplashCacheLoader.SplashCacheWriter.requestInstance = null;
    }
}
