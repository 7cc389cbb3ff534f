/*
 * Builds every host and page URL once, when the class loads. isTestEnv, read from the app's cached
 * preferences, selects the "test" or "www" prefix that the CDN domain and all page URLs share. The
 * API host instead comes from the "domain_api" config value when that is non-empty, falls back to
 * a default host otherwise, and test mode ignores it. The numeric fields and isReady are plain
 * mutable statics that other code can change at run time.
 */
package app.config;

import android.text.TextUtils;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.AppPreferences;

import config.ConfigManager;

/**
 * Fixed environment config: hosts, page URLs and a few numeric defaults.
 */
public final class FeatureFlags {

    /**
     * Read once at class load, so changing "key_is_test" later has no effect until the process
     * restarts.
     */
    public static final boolean isTestEnv =
            ((AppPreferences) BaseApp.getCache()).getBoolean2("key_is_test", false);

    public static final String apiDomain = isTestEnv
            ? "test.newsportal.example"
            : (TextUtils.isEmpty(ConfigManager.getInstance().getString("domain_api")) ? "www.newsportal.example" : ConfigManager.getInstance().getString("domain_api"));

    private static final String subDomain = isTestEnv ? "test" : "www";

    public static final String cdnDomain = subDomain + ".newsportal-static.example";

    public static final String cdnBaseUrl = "https://" + subDomain + ".newsportal-static.example/";
    /**
     *  Url for product Copyright.
     */
    public static final String copyrightUrl = "https://" + subDomain + ".newsportal.example/copyright";

    /**
     * Url for the about screen.
     */
    public static final String aboutUrl = "https://" + subDomain + ".newsportal.example/about";

    /**
     * Url for the feedback.
     */
    public static final String feedbackUrl = "https://" + subDomain + ".newsportal.example/feedback";

    /**
     * url for the base.
     */
    public static final String baseUrl = "https://" + subDomain + ".newsportal.example/";

    public static final String trendingListUrl = "https://" + subDomain + ".newsportal.example/trending_list";

    public static final String badgesUrl = "https://" + subDomain + ".newsportal.example/badges";

    /** The user's tag page; callers append "&lang=...". */
    public static String getUserTagUrl() {
        return baseUrl + "user_tag?ApiLevel=15";
    }

    public static final String verificationHelpUrl = "https://" + subDomain + ".newsportal.example/verification/help?ApiLevel=15";

    public static final String privacyPolicyUrl = "https://" + subDomain + ".newsportal.example/maker/policy/privacy-policy.html";

    public static  long retryDelay = 5;

    public static long pollInterval=1;

    public static long requestTimeout = 10;

    public static int pageSize = 50;

    public static volatile boolean isReady;

    public static int maxImageWidth = 2560;

    public static int maxImageHeight = 720;
}
