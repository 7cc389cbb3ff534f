// Stand-in for the Hisavana ad SDK (not served): the SDK's analytics events about ads. Each event
// carries the ad's parameters from AthenaParamsBuilder and is written to the SDK log.
package com.cloud.hisavana.sdk.common.athena;

import android.os.Bundle;

import com.cloud.hisavana.sdk.common.constant.TaErrorCode;
import com.cloud.hisavana.sdk.common.util.Logger2;
import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.cloud.hisavana.sdk.data.bean.response.AdsDTO;

public final class AthenaTracker {
    /** An ad was shown; is_effective_show on the ad says whether the show counted. */
    public static void d(AdsDTO ad) {
        track("ad_show", ad, null, null);
    }

    /** A default-ad load ended, with the error when it failed. */
    public static void f(AdsDTO ad, TaErrorCode error, AdxImpBean request) {
        track("default_ad_load", ad, error, request);
    }

    public static void trackFill(AdsDTO ad, TaErrorCode error, AdxImpBean request) {
        track("ad_fill", ad, error, request);
    }

    public static void trackAdLoaded(AdsDTO ad, TaErrorCode error, AdxImpBean request) {
        track("ad_loaded", ad, error, request);
    }

    public static void trackDeepLinkOpen(AdsDTO ad) {
        track("deeplink_open", ad, null, null);
    }

    /** An image download from the CDN: state 1 started, 2 done, 3 failed. */
    public static void trackCdnEvent(AdsDTO ad, int state, String message, int position, String cdn) {
        Bundle extra = new Bundle();
        extra.putInt("cdn_state", state);
        extra.putString("cdn_message", message);
        extra.putInt("image_position", position);
        extra.putString("cdn", cdn);
        track("cdn_event", ad, null, null, extra);
    }

    private static void track(String event, AdsDTO ad, TaErrorCode error, AdxImpBean request) {
        track(event, ad, error, request, new Bundle());
    }

    private static void track(String event, AdsDTO ad, TaErrorCode error, AdxImpBean request, Bundle extra) {
        if (error != null) {
            extra.putInt("error_code", error.getErrorCode());
            extra.putString("error_message", error.getErrorMessage());
        }
        if (request != null) {
            extra.putString("request_id", request.requestId);
            extra.putString("code_seat_id", request.pmid);
        }
        Bundle params = ad == null ? extra : AthenaParamsBuilder.buildAdParams(ad, extra);
        Logger2.getInstance().log(3, "ssp_athena", event + " " + params);
    }
}
