/*
 * Static values shared between the remote-config code and the analytics SDK, all taken from that
 * SDK's utility class.
 */
package sdk.core.base.util;

import com.transsion.core.log.Logger;

import app.athena.util.AthenaUtils;

/** What the remote-config code shares with the analytics SDK: its logger, the device's GAID, debug mode. */
public final class SdkEnv {

    public static final Logger logger = AthenaUtils.LOG;

    /** The advertising id once known; until then readers fetch it themselves. */
    public static volatile String gaid;

    /** Debug output is on in the SDK's test environment. */
    public static boolean isDebug() {
        // Read on every call, so it follows the SDK's current test-environment setting.
        return AthenaUtils.isTestEnv();
    }
}
