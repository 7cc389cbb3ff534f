/*
 * Fixes, at class load, the address of uibusconfig.json under FeatureFlags.cdnBaseUrl.
 */
package app.config2;

import androidx.concurrent.futures.RxSchedulingHelpers;
import app.config.FeatureFlags;

public final class UiBusConfigPath {
    public static final String PATH = RxSchedulingHelpers.concat(FeatureFlags.cdnBaseUrl, "app/plugin/uibusconfig.json");
}
