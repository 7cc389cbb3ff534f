/*
 * Supplies app identity values to two service interfaces by delegating to the version,
 * feature-flag, country and push installation-id helpers. Product and API level are fixed
 * constants. getChannel2 reports the country id. The only real logic is getAppKey, which turns the
 * current country and language settings into a key string.
 */
package provider;

import com.netease.tech.baseservice.AppInfoService;

import com.fentedex.common.push.PushDeviceIdProvider;

import app.config.AppVersionProvider;
import app.config.FeatureFlags;
import app.country.CountryManager;

public final class AppInfoProvider implements app.account.AppInfoProvider, AppInfoService {
    @Override
    public String getChannel() {
        return AppVersionProvider.getChannel();
    }

    @Override
    public String getUserAgent() {
        return AppVersionProvider.getUserAgent();
    }

    @Override
    public String getVersion() {
        return AppVersionProvider.getVersionName();
    }

    @Override
    public String getVersionCode() {
        return AppVersionProvider.versionCode;
    }

    @Override
    public boolean isTest() {
        return FeatureFlags.isTestEnv;
    }

    @Override
    public String getProduct() {
        return "news_africa";
    }

    @Override
    public String getChannel2() {
        return CountryManager.getCountryId();
    }

    @Override
    public String getDeviceId() {
        return PushDeviceIdProvider.getCachedInstallationId();
    }

    /**
     * Builds the app key from the current country and language.
     */
    @Override
    public String getAppKey() {
        String countryId = CountryManager.getCountryId();
        // A country code of "none" returns before the country id is checked.
        if ("none".equals(CountryManager.getCountryCode())) {
            return "none";
        }
        String appKey;
        // Country id "2" uses one fixed key, whatever its language.
        if ("2".equals(countryId)) {
            appKey = "news_africa_android";
        } else {
            String countryCode = CountryManager.getCountryCode();
            String languageCode = CountryManager.getLanguage2();
            // These two countries always use English. Code "tz" with language "sw" gives
            // "more_tz_en", while "ng" with "en" gives "more_ng_en".
            if ("tz".equals(countryCode) || "et".equals(countryCode)) {
                languageCode = "en";
            }
            appKey = "more_" + countryCode + "_" + languageCode;
        }
        return appKey;
    }

    @Override
    public int getAPILevel() {
        // Always reports 0.
        return 0;
    }
}
