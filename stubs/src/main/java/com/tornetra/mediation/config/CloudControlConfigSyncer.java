// Stand-in for the Tornetra mediation SDK (not served): fetches the cloud-control config. No config
// server is reached, so the config stays the one read from the app's assets.
package com.tornetra.mediation.config;

import com.cloud.hisavana.sdk.common.util.Logger2;

public final class CloudControlConfigSyncer {
    /** The type says why the sync runs; 5 follows loading the local default config. */
    public static void syncConfig(int type, String codeSeatId) {
        Logger2.getInstance().log(5, "sdk_init", "CloudControlConfigSyncer --> no config server, sync type " + type + " skipped");
    }
}
