/*
 * After an ad is shown or closed, sends an "autoLoadAd" report and, when the configuration for
 * that ad id asks for it, has the current mediation adapter show the same kind of ad again for the
 * same position. The decision comes from the AdIdInfo entries in the adapter's config, and the
 * report, which records the decision, is submitted before any such call.
 */
package com.galviza.anansi;

import android.os.Build;
import android.text.TextUtils;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ConnectivityMonitor;

import java.util.Iterator;

public final class AdReporter {
    /**
     * z is true for a show and false for a close; a missing record, adapter, config or id list
     * leaves the decision false. Example: autoLoadEnable 1 gives true after a show and false after
     * a close, while 2 gives the reverse.
     */
    public static void reportAdState(AdRecord adRecord, boolean z) {
        boolean z2;
        MediationAdapter mediationAdapter = AnansiManager.getInstance().mediationAdapter;
        if (adRecord == null || mediationAdapter == null || mediationAdapter.config == null || mediationAdapter.config.getAdIdInfos() == null) {
            z2 = false;
        } else {
            z2 = false;
            Iterator<AdIdInfo> it = mediationAdapter.config.getAdIdInfos().iterator();
            while (it.hasNext()) {
                AdIdInfo next = it.next();
                if (TextUtils.equals(adRecord.adId, next.getId())) {
                    // the last matching entry decides whether to reload
                    if (z) {
                        z2 = next.autoLoadEnable == 1;
                    } else {
                        z2 = next.autoLoadEnable == 2;
                    }
                }
            }
        }
        Report.Builder builder = new Report.Builder();
        builder.systemVersion = ConnectivityMonitor.getInstance().networkType;
        builder.deviceModel = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT;
        builder.actionParam = adRecord.position;
        builder.action = "autoLoadAd";
        builder.itemId = adRecord.adId;
        // The decision goes in as text with a trailing space, for example "true ".
        builder.referrer = z2 + " ";
        builder.progress = z ? "adShow" : "adClose";
        builder.followTopics = adRecord.adType;
        androidx.core.os.ReportHelpers.submit(builder);
        if (!z2) {
            return;
        }
        // Only these four ad types lead to an adapter call; any other type is reported but not
        // reloaded.
        if (TextUtils.equals(adRecord.adType, "AdmobInterstitialAd") || TextUtils.equals(adRecord.adType, "TornetraInterstitialAd")) {
            AnansiManager.getInstance().mediationAdapter.showInterstitial(BaseApp.getAppContext(), adRecord.position);
        } else if (TextUtils.equals(adRecord.adType, "TornetraSplashAd")) {
            AnansiManager.getInstance().mediationAdapter.showSplash(BaseApp.getAppContext(), adRecord.position);
        } else if (TextUtils.equals(adRecord.adType, "TornetraNativeAd")) {
            AnansiManager.getInstance().mediationAdapter.showNative(BaseApp.getAppContext(), adRecord.position);
        }
    }
}
