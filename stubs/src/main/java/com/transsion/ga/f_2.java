// Stand-in for the Athena analytics SDK (com.transsion.ga, not served): the advertising id (GAID),
// read from Google Play services; empty where they are missing. Must not run on the main thread.
package com.transsion.ga;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.transsion.core.CoreUtil;

public final class f_2 {
    private f_2() {
    }

    public static String a() {
        try {
            String id = AdvertisingIdClient.getAdvertisingIdInfo(CoreUtil.getContext()).getId();
            return id == null ? "" : id;
        } catch (Exception e) {
            return "";
        }
    }
}
