/*
 * Builds tracking identifiers: trigger ids locally from a counter, the clock and a random part,
 * and request ids through DeviceUtil.
 */
package com.tornetra.common.tracking;

import androidx.concurrent.futures.ViewHelpers;

import com.cloud.hisavana.sdk.common.util.DeviceUtil;

import java.util.concurrent.atomic.AtomicInteger;

public class TrackingUtil {
    private static AtomicInteger atomicInteger = new AtomicInteger();

    public static String getTriggerId() {
        String label1 = String.valueOf(atomicInteger.incrementAndGet());
        int max = 9;
        int min = 1;
        // Since r is in [0, 1), (r * 9 + 1) * 100000 gives six digits from 100000 to 999999; for
        // example, r = 0.5 gives 550000.
        String label2 = String.valueOf((int) ((Math.random() * max + min) * 100000));
        String label3 = String.valueOf(System.currentTimeMillis());
        return ViewHelpers.concat(label1, label3, label2);
    }

    public static String getRequestId() {
        return DeviceUtil.generateRequestId();
    }
}
