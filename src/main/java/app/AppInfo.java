/*
 * Holds the running app's version name and language as an immutable value, builds the ad server
 * request address for a code seat, and opens links through the UIBusService found by
 * ServiceLocator.
 */
package app;

import android.net.Uri;
import android.text.TextUtils;

import com.cloud.hisavana.sdk.data.bean.request.AdxImpBean;
import com.fentedex.common.utils.ServiceLocator;
import com.netease.tech.uibus.UIBusService;

import app.config.AppVersionProvider;
import app.country.CountryManager;

/**
 * The app's state as other parts see it (version and language), the ad server address of a code
 * seat, and opening an in-app link.
 */
public final class AppInfo {
    public static final String AD_SERVER_URL = "https://api.adserver.example/ads/trafficdispatch/v1/consumer-not-login/addispatch/query/getAdData";

    public final String versionName;
    public final String language;

    public AppInfo(String versionName, String language) {
        this.versionName = versionName;
        this.language = language;
    }

    /**
     * Builds a new snapshot on every call, so a language change shows up on the next call.
     */
    public static AppInfo current() {
        return new AppInfo(AppVersionProvider.getVersionName(), CountryManager.getLanguage2());
    }

    /** The ad server address for the code seat of the request. */
    public static String buildUrl(AdxImpBean bean) {
        if (bean == null || TextUtils.isEmpty(bean.pmid)) {
            return AD_SERVER_URL;
        }
        // The seat id is URI-encoded, so a pmid of "a b" is sent as ?pmid=a%20b after the base
        // address.
        return AD_SERVER_URL + "?pmid=" + Uri.encode(bean.pmid);
    }

    /** Opens a link through the app's router; nothing happens without a router or a link. */
    public static void open(String link) {
        UIBusService router = ServiceLocator.getService(UIBusService.class);
        // A missing router or an empty link is ignored silently.
        if (router != null && !TextUtils.isEmpty(link)) {
            router.openUri(Uri.parse(link), null);
        }
    }
}
