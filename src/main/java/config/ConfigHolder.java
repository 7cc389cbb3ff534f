/*
 * Keeps one RemoteConfigManager reference, set once by the constructor and never replaced.
 */
package config;

import app.config.remote.RemoteConfigManager;

/** Holds the analytics SDK's remote config for the code that reads it. */
public final class ConfigHolder {
    public final RemoteConfigManager remoteConfig;

    public ConfigHolder(RemoteConfigManager remoteConfig) {
        this.remoteConfig = remoteConfig;
    }
}
