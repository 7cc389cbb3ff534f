// Stand-in for the Athena analytics SDK (com.transsion.ga, not served): device facts for config
// requests. The IMSI is not readable here (no telephony permission), so it is empty.
package com.transsion.ga;

import java.util.Locale;

public final class DeviceUtils {
    private DeviceUtils() {
    }

    public static String getIMSI() {
        return "";
    }

    /** The region of the device's locale, such as "KE". */
    public static String getRegion() {
        return Locale.getDefault().getCountry();
    }
}
