// Stand-in for the Hisavana ad SDK (not served): ids for ad requests and click reports.
package com.cloud.hisavana.sdk.common.tracking;

import java.util.UUID;

public final class RequestIdUtil {
    public static String create() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
