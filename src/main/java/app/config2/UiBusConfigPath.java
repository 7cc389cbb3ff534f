package app.config2;

import androidx.concurrent.futures.a_2;
import app.config.FeatureFlags;

public final class UiBusConfigPath {
    /**
     * Built once at class load from FeatureFlags.cdnBaseUrl and a fixed path.
     */
    public static final String PATH = a_2.e(FeatureFlags.cdnBaseUrl, "app/plugin/uibusconfig.json");
}
