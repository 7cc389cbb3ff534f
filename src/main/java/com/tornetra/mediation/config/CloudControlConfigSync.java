/*
 * A holder class whose nested Runnable calls CloudControlConfigSyncer.syncConfig with fixed
 * arguments every time run is invoked; it keeps no state.
 */
package com.tornetra.mediation.config;

final class CloudControlConfigSync {

    // triggers the config sync once the local default config has been loaded
    static class SyncConfigRunnable implements Runnable {
        public void run() {
            // The sync runs with the code 5 and an empty string; what those arguments mean lies inside
            // syncConfig.
            CloudControlConfigSyncer.syncConfig(5, "");
        }

        public SyncConfigRunnable() {}
    }
}
