// Stand-in for the Hisavana ad SDK (not served): click reports to the ad's tracking URLs. Their
// macros are filled from the click; no ad tracker is reached, so each report is only logged.
package com.cloud.hisavana.sdk.common.tracking;

import android.text.TextUtils;

import com.cloud.hisavana.sdk.common.util.Logger2;

import java.util.List;

public final class TrackingManager {
    public static void reportClick(String requestId, List<String> urls) {
        if (urls == null) {
            return;
        }
        for (String url : urls) {
            reportUrl(needsProcess(url) ? url.replace("__REQ_ID__", String.valueOf(requestId)) : url);
        }
    }

    /** Whether the URL has macros (written __NAME__) to fill in. */
    public static boolean needsProcess(String url) {
        return !TextUtils.isEmpty(url) && url.matches(".*__[A-Z_]+__.*");
    }

    /** Fills the click's coordinates, view size and request id into the URL's macros. */
    public static String processUrl(DownUpPointBean point, DeepLink link, boolean deepLinkOpened) {
        return link.getUrl()
                .replace("__DOWN_X__", String.valueOf(point.downX))
                .replace("__DOWN_Y__", String.valueOf(point.downY))
                .replace("__UP_X__", String.valueOf(point.upX))
                .replace("__UP_Y__", String.valueOf(point.upY))
                .replace("__WIDTH__", String.valueOf(point.viewWidth))
                .replace("__HEIGHT__", String.valueOf(point.viewHeight))
                .replace("__REQ_ID__", String.valueOf(link.requestId))
                .replace("__DEEPLINK__", deepLinkOpened ? "1" : "0");
    }

    public static void reportUrl(String url) {
        if (!TextUtils.isEmpty(url)) {
            Logger2.getInstance().log(3, "ssp_track", "click report (no ad tracker reached): " + url);
        }
    }
}
