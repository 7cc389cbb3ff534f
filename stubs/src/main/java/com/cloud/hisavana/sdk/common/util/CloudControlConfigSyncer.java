// Stand-in for the Hisavana ad SDK (not served): the values that the SDK's requests carry about
// the device's HTTP client.
package com.cloud.hisavana.sdk.common.util;

public final class CloudControlConfigSyncer {
    /** The platform HTTP client's user agent. */
    public static String getUserAgent() {
        return System.getProperty("http.agent", "");
    }
}
