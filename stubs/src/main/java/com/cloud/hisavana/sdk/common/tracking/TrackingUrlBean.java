// Stand-in for the Hisavana ad SDK (not served): a tracking URL opened for a click; the same as a
// DeepLink.
package com.cloud.hisavana.sdk.common.tracking;

public class TrackingUrlBean extends DeepLink {
    public TrackingUrlBean(String url, String requestId, String price, int installApk) {
        super(url, requestId, price, installApk);
    }
}
