/*
 * Turns a parsed ad-server response into a load result for an AdxAdLoader: either a failure
 * reported through the loader's adListener, or a filtered and stamped list of ads passed to
 * onAdLoaded. onDataParsed checks the response code, then the ad list, then that the placement id
 * and ad type match the request, and only then filters the ads. onRequestError handles requests
 * that failed before any body was parsed. Both methods read the loader's adListener and
 * requestBean, and onDataParsed also writes the loader's ads field; requestBean must be set before
 * a successful response arrives, since it is logged with toString.
 */
package adx.loader;

import android.text.TextUtils;

import androidx.core.graphics.StringLogHelpers;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.http.listener.CommonResponseListener;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.data.bean.response.AdResponseBody;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

import java.util.Iterator;
import java.util.List;

import listener.AdEventListener;

import util.IoUtils;

/**
 * Reports every outcome through the wrapped loader's adListener; when that listener is null,
 * outcomes are only logged.
 */
public final class AdResponseHandler extends CommonResponseListener<AdResponseBody> {
    public final AdxAdLoader listener;
    public AdResponseHandler(AdxAdLoader adxAdLoader){
        this.listener = adxAdLoader;
    }

    @Override
    public final void onDataParsed(Object obj){
        AdResponseBody adResponseBody = (AdResponseBody) obj;
        List<AdsDTO> list = null;
        IoUtils.handleResponse(adResponseBody);
        AdxAdLoader manager = listener;
        // A missing body or any non-zero code is a business error: no ads are read, and the
        // listener gets a null ad list.
        if(adResponseBody == null || adResponseBody.getCode().intValue() != 0){
            Logger2 logger2 = Logger2.getInstance();
            StringBuilder stringBuilder = new StringBuilder("业务错误 --> ");
            // The detail text defaults to the null-body message and is replaced by the code and
            // message when a body exists.
            String str = " error, response is null";
            if(adResponseBody != null){
                str = new StringBuilder("error,response code is :").append(adResponseBody.getCode()).append(",response msg is ").append(adResponseBody.getMessage()).append(" ******").toString();
            }
            StringLogHelpers.logAppended(stringBuilder, str, logger2, 3, "ssp_load");
            AdEventListener adEventListener = manager.adListener;
            if(adEventListener != null){
                if(adResponseBody != null){
                    adEventListener.onAdFailed(null,new TaErrorCode(adResponseBody.getCode(), adResponseBody.getMessage()), manager.requestBean);
                }else{
                    // A null body has no code of its own, so the fixed code 10001 is reported.
                    adEventListener.onAdFailed(null,new TaErrorCode(10001, "response is null"), manager.requestBean);
                }
            }
        }else{
            Logger2.getInstance().log(3, "ssp_load", "start load ad... \n -1-> impBean = " + manager.requestBean.toString() + " \n -2-> got data from net, response is : " + adResponseBody.toString());
            if(adResponseBody.getData() != null && adResponseBody.getData().getAds() != null && adResponseBody.getData().getAds().size() > 0){
                // The loader's ads field is set before the id and type checks, so it holds the
                // received list even when those checks fail, and the failure calls pass that list
                // to the listener.
                manager.ads = adResponseBody.getData().getAds();
                // TextUtils.equals treats two nulls as equal, so a response with no seat id passes
                // this check only if the loader's placementId is also null.
                if(!TextUtils.equals(adResponseBody.getData().getCodeSeatId(), manager.placementId)){
                    Logger2.getInstance().log(3, "ssp_load", "response pmid is diffrent with request's");
                    AdEventListener adEventListener = manager.adListener;
                    if(adEventListener == null){
                        return;
                    }
                    adEventListener.onAdFailed(manager.ads,TaErrorCode.RESPONSE_PMID_DIFFRENT_ERROR,manager.requestBean);
                }else {
                    int codeSeatType = adResponseBody.getData().getCodeSeatType();
                    // Second match check: the seat type in the response must equal the loader's
                    // adType.
                    if (manager.adType != codeSeatType) {
                        Logger2.getInstance().log(3, "ssp_load", "response adt is diffrent with request's");
                        AdEventListener adEventListener = manager.adListener;
                        if (adEventListener == null) {
                            return;
                        }
                        adEventListener.onAdFailed(manager.ads, TaErrorCode.RESPONSE_ADT_DIFFRENT_ERROR, manager.requestBean);
                    } else {
                        // Filters in place through the iterator, so removing entries during the
                        // walk is allowed. Every surviving ad is stamped with the fill time in
                        // milliseconds, the response's cacheTime, abTest and extInfo, and the
                        // request it answers.
                        Iterator<AdsDTO> iterator = manager.ads.iterator();
                        while (iterator.hasNext()) {
                            AdsDTO next = iterator.next();
                            if (next == null) {
                                Logger2.getInstance().log(3,"ssp_load","ad is null,remove from list");
                                iterator.remove();
                                continue;
                            }
                            // Native ads (seat type 1) need a first main image with a URL.
                            if (next.getCodeSeatType().intValue() == 1 && (next.getNativeObject() == null || next.getNativeObject().getMainImages() == null || next.getNativeObject().getMainImages().size() == 0 || TextUtils.isEmpty(next.getNativeObject().getMainImages().get(0).getUrl()))) {
                                Logger2.getInstance().log(3,"ssp_load","Native ad's image is empty,remove from list");
                                iterator.remove();
                            } else {
                                next.setFill_ts(System.currentTimeMillis());
                                next.setCacheTime(adResponseBody.getData().getCacheTime());
                                next.setAbTest(adResponseBody.getData().getAbTest());
                                next.setExtInfo(adResponseBody.getData().getExtInfo());
                                next.setImpBeanRequest(manager.requestBean);
                            }
                        }
                        // Filtering and stamping happen before this check, so they apply even when
                        // no listener is set.
                        AdEventListener adEventListener = manager.adListener;
                        if (adEventListener == null) {
                            return;
                        }
                        if (manager.ads.size() > 0) {
                            adEventListener.onAdLoaded(manager.ads);
                        } else {
                            // Every ad was filtered out, for example a response holding two native
                            // ads whose first main image URLs are empty; no ads are passed on.
                            adEventListener.onAdFailed(list,TaErrorCode.SELF_AD_BE_FILTER,manager.requestBean);
                        }
                    }
                }
            }else{
                // Reached when data is missing, its ad list is null, or the list has size 0.
                Logger2.getInstance().log(3, "ssp_load", "a ds list is empty");
                AdEventListener adEventListener = manager.adListener;
                if(adEventListener != null){
                    adEventListener.onAdFailed(list,TaErrorCode.RESPONSE_AD_IS_EMPTY,manager.requestBean);
                }
            }
        }

    }

    @Override
    public final void onRequestError(TaErrorCode taErrorCode){
        AdxAdLoader manager = listener;
        AdEventListener adEventListener = manager.adListener;
        if (adEventListener != null) {
            // Reports the error first and logs afterwards. The listener is called even when
            // taErrorCode is null, while the log line is written only for a non-null code.
            adEventListener.onAdFailed(null,taErrorCode,manager.requestBean);
        }
        if (taErrorCode != null) {
            Logger2.getInstance().log(3,"ssp_load","load ad error adError=" + taErrorCode.getErrorMessage());
        }
    }

}
