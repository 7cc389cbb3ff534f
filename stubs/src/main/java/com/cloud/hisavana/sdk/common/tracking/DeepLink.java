// Stand-in for the Hisavana ad SDK (not served): a landing or tracking URL opened for a click, with
// the request it belongs to, the click price and whether it installs an app (1).
package com.cloud.hisavana.sdk.common.tracking;

public class DeepLink {
    private final String url;
    public final String requestId;
    public final String price;
    public final int installApk;

    public DeepLink(String url, String requestId, String price, int installApk) {
        this.url = url;
        this.requestId = requestId;
        this.price = price;
        this.installApk = installApk;
    }

    public String getUrl() {
        return url;
    }
}
