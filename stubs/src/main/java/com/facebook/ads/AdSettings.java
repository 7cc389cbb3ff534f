// Stand-in for the Facebook Audience Network SDK (audience-network-sdk, not served): no ad is ever
// served here, so every load ends in the listener's onError with AdError.NO_FILL.
package com.facebook.ads;

import android.content.Context;

import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.Set;

/** Test-mode switches and the registered test devices, kept in memory. */
public class AdSettings {
    private static final Set<String> testDevices = new LinkedHashSet<>();
    private static boolean testMode;
    private static boolean debugBuild;

    public static synchronized void setTestMode(boolean enabled) {
        testMode = enabled;
    }

    /** Test mode is on when it was switched on or any test device is registered. */
    public static synchronized boolean isTestMode(Context context) {
        return testMode || !testDevices.isEmpty();
    }

    public static synchronized void addTestDevice(String deviceIdHash) {
        testDevices.add(deviceIdHash);
    }

    public static synchronized void addTestDevices(Collection<String> deviceIdHashes) {
        testDevices.addAll(deviceIdHashes);
    }

    public static synchronized void clearTestDevices() {
        testDevices.clear();
    }

    public static synchronized void setDebugBuild(boolean isDebugBuild) {
        debugBuild = isDebugBuild;
    }
}
