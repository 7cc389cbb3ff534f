package app.ads;

import androidx.core.os.ReportHelpers;

import com.cloud.hisavana.sdk.common.util.b_2;

public final class AdSdkConfig {

    public static AdSdkConfigSnapshot config;
    public static String tag;

    /**
     * Writes one level-3 line under the "ssp_measure" tag. Only the middle word differs between
     * enabled and disabled.
     */
    public static void logSwitch(boolean isEnable) {
        String key;
        if (isEnable) {
            key = " 开启 ";
        } else {
            key = " 关闭 ";
        }
        b_2.a().d(3, "ssp_measure", ReportHelpers.appendBoth(new StringBuilder("服务端 "), key, " 新版本心跳检测"));
    }

    public static final class Builder {
        public boolean enabled = false;
        public boolean debug;
        public boolean testDevice;
    }

    public static final class AdSdkConfigSnapshot {
        public boolean enabled;
        public boolean debug = false;
        /** Requests from a test device go to the test environment and are marked as test requests. */
        public boolean testDevice;
        /** Whether loaded ads may be served from the cache; off unless set. */
        public boolean cacheEnabled;

        /**
         * Copies the builder's values once, so later changes to the Builder do not reach this
         * snapshot.
         */
        public AdSdkConfigSnapshot(Builder builder) {
            this.enabled = builder.enabled;
            this.debug = builder.debug;
            this.testDevice = builder.testDevice;
        }
    }
}
