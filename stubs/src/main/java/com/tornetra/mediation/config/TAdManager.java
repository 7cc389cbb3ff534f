// Stand-in for the Tornetra mediation SDK (not served): starts the SDK with the app's config and loads the
// local cloud-control config.
package com.tornetra.mediation.config;

import android.content.Context;

import com.tornetra.common.bean.AdSourceConfig;

public final class TAdManager {
    private static volatile AdConfig adConfig;
    static Context appContext;

    public static boolean isInitialized() {
        return adConfig != null;
    }

    /** A second init keeps the first config. */
    public static synchronized void init(Context context, AdConfig config) {
        if (adConfig != null || config == null) {
            return;
        }
        adConfig = config;
        appContext = context.getApplicationContext();
        AdSourceConfig sourceConfig = new AdSourceConfig();
        sourceConfig.appId = config.appId;
        sourceConfig.isDebug = config.debug;
        sourceConfig.testDevice = config.testDevice;
        sourceConfig.createHandler();
        new Thread(new CloudControlConfigSync$2(), "tornetra_config").start();
    }

    public static final class AdConfig {
        public final String appId;
        public final boolean testDevice;
        public final boolean debug;

        AdConfig(AdConfigBuilder builder) {
            this.appId = builder.appId;
            this.testDevice = builder.testDevice;
            this.debug = builder.debug;
        }
    }

    public static final class AdConfigBuilder {
        private String appId;
        private boolean testDevice;
        private boolean debug;

        public AdConfigBuilder setAppId(String appId) {
            this.appId = appId;
            return this;
        }

        public AdConfigBuilder testDevice(boolean testDevice) {
            this.testDevice = testDevice;
            return this;
        }

        public AdConfigBuilder setDebug(boolean debug) {
            this.debug = debug;
            return this;
        }

        public AdConfig build() {
            return new AdConfig(this);
        }
    }
}
