/*
 * Classifies the device by Build.MANUFACTURER, trimmed and lowercased, using substring checks.
 * isOemDevice and isSupportedDevice always give the same answer as isTranssionDevice.
 */
package com.fentedex.common.utils;

import android.os.Build;

public final class ManufacturerUtil {
    /**
     * Matches any manufacturer string containing one of the three names, case-insensitively.
     */
    public static boolean isTranssionDevice() {
        String lowerCase = getManufacturer().toLowerCase();
        // A name only has to appear somewhere in the string, so a value like "XYZ-tecno" also
        // passes.
        if (lowerCase.contains("infinix") || lowerCase.contains("tecno")) {
            return true;
        }
        return lowerCase.contains("itel");
    }

    public static boolean isXiaomi() {
        // Uses the same substring rule for xiaomi.
        return getManufacturer().toLowerCase().contains("xiaomi");
    }

    public static String getManufacturer() {
        String str = Build.MANUFACTURER;
        // Trimmed and never null, so callers can lowercase it without a check.
        return str == null ? "" : str.trim();
    }

    /** Phones of the Transsion brands, whose system shows notification headers and grouping. */
    public static boolean isOemDevice() {
        return isTranssionDevice();
    }

    public static boolean isSupportedDevice() {
        return isTranssionDevice();
    }
}
