/*
 * Holds process-wide device attributes in public static fields that start unset (null, or -1 for
 * ints). They are filled on first need, either by the getters here or directly by
 * AthenaParamsBuilder.addDeviceParams. Nothing synchronizes the plain fields, so concurrent first
 * calls may each compute and store a value.
 */
package com.cloud.hisavana.sdk.common.athena;

import android.content.Context;
import android.content.res.Configuration;
import android.text.TextUtils;

import com.cloud.hisavana.sdk.common.util.DeviceUtil;
import com.cloud.hisavana.sdk.common.util.CloudControlConfigSyncer;
import com.transsion.core.deviceinfo.DeviceInfo;

import java.util.concurrent.atomic.AtomicInteger;

import app.context.AppContextHolder;

public final class DeviceInfoCache {

    public static String sessionId;
    public static String appVersion;
    public static String brand;
    public static String model;
    public static String make;
    public static String osVersion;
    public static String sdkVersion;
    public static String userAgent;
    public static int deviceType = -1;
    public static String manufacturer;
    public static int screenWidth = -1;
    public static int screenHeight = -1;
    public static int screenDensity = -1;
    public static String imsi;
    public static String mac;
    public static String reservedFirst;
    public static String reservedSecond;
    public static String reservedThird;
    public static String reservedFourth;
    /**
     * These counters are passed to DeviceUtil.shouldFetch together with imsi and mac; that call
     * decides whether another read is made.
     */
    public static final AtomicInteger imsiFetchCount = new AtomicInteger(0);
    public static final AtomicInteger macFetchCount = new AtomicInteger(0);

    public static String getImsi() {
        if (DeviceUtil.shouldFetch(imsi, imsiFetchCount)) {
            imsi = DeviceInfo.e();
        }
        return imsi;
    }

    // 2 for large screens and up, 1 otherwise
    public static int getDeviceType() {
        // The result is always 1 or 2, so -1 never survives a call and later calls skip the
        // resource lookup.
        if (deviceType == -1) {
            Context context = AppContextHolder.getContext();
            boolean isLargeScreen = false;
            if (context.getResources() != null) {
                // Masking screenLayout keeps only the size class. For example, LARGE or XLARGE
                // compare at or above LARGE and give 2, while NORMAL gives 1.
                isLargeScreen = (context.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK)
                        >= Configuration.SCREENLAYOUT_SIZE_LARGE;
            }
            deviceType = isLargeScreen ? 2 : 1;
        }
        return deviceType;
    }

    public static String getUserAgent() {
        // Queries the synced config again on each call while the value is still empty.
        if (TextUtils.isEmpty(userAgent)) {
            userAgent = CloudControlConfigSyncer.getUserAgent();
        }
        return userAgent;
    }
}
