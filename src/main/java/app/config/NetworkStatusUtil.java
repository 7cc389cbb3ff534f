/*
 * Decides whether the app runs restricted and keeps the answer in the volatile restricted flag. A
 * preinstall channel stays restricted while the restricted config has not been fetched, for up to
 * three days from the first failed check; after that, the SIM country decides and an event is
 * reported. Otherwise the current or the default channel from AppVersionProvider is matched
 * against a semicolon-separated list loaded from preferences. isRestricted loads the list and
 * computes the flag on first use, and refreshRestriction recomputes it on demand.
 */
package app.config;

import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import com.fentedex.common.report.Report;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ThreadUtils;

import app.country.Country;
import app.country.CountryManager;
import app.country.MccCountryMap;
import app.task.DispatchRunnable;
import config.ConfigManager;

public final class NetworkStatusUtil {

    public static volatile boolean restricted;

    public static String restrictedChannels;

    public static boolean isConnected() {
        return com.fentedex.common.utils.NetworkUtils.isConnected(com.fentedex.common.BaseApp.getContext());
    }

    public static boolean isRestricted() {
        // restrictedChannels is null both before the first load and when the preference is absent,
        // so in the latter case every call reloads it and recomputes.
        if (restrictedChannels == null) {
            restrictedChannels = PreferenceUtils.getAppPrefs().getString("sp_key_restrict_channels", null);
            refreshRestriction();
        }
        return restricted;
    }

    public static void refreshRestriction() {
        String channel = AppVersionProvider.getChannel();
        //是否是预制渠道
        boolean isPreinstallChannel = channel.equalsIgnoreCase("preinstall") || channel.contains("preinstall");

        boolean needRestrict = false;
        if (isPreinstallChannel) {
            SharedPreferences preferences = PreferenceUtils.getAppPrefs();
            if (!preferences.getBoolean("RESTRICTED_CONFIG_GET_SUCCESS", false)) {
                // 3 days
                //当配置获取失败的时候，首次获取失败时候记录时间，并限制无网络请；每次统计一下 当前时间和第一次获取失败的时间的时差是不是大于3天
                //如果是就通过匹配mcc看是否需要特殊限制
                //Restriction no more than 3 days
                long timestamp = preferences.getLong("FIRST_RESTRICTED_CONFIG_NOT_GET_TIME", 0);
                // The first failed check only records the current time and restricts.
                if (timestamp == 0) {
                    preferences.edit().putLong("FIRST_RESTRICTED_CONFIG_NOT_GET_TIME", System.currentTimeMillis()).commit();
                    needRestrict = true;
                } else {
                    // 3 * 24 * 3600 * 1000L is 259,200,000 ms; the long last factor makes the
                    // product long.
                    if (System.currentTimeMillis() - timestamp > 3 * 24 * 3600 * 1000L) {
                        int mcc = CountryManager.getSimMcc();
                        String simCountry = null;
                        if (mcc != -1) {
                            simCountry = MccCountryMap.mccToCountry.get(mcc);
                        }
                        boolean needRestrictAll = false;
                        if (!TextUtils.isEmpty(simCountry)) {
                            for (Country country : CountryManager.getCountries()) {
                                // A SIM country that matches one in CountryManager's list lifts
                                // the preinstall restriction and leaves only the channel-list
                                // check below; no match, or no SIM MCC, keeps the app restricted.
                                if (simCountry.equalsIgnoreCase(country.countryCode)) {
                                    needRestrictAll = true;
                                    break;
                                }
                            }
                        }
                        // An event is queued on every check past the three days, carrying whether
                        // the country matched and the SIM MCC.
                        Report.Builder builder = new Report.Builder();
                        builder.action = "restricted_when_get_config_failed";
                        builder.actionParam = needRestrictAll + "";
                        builder.referrer = CountryManager.getSimMcc() + "";
                        builder.deviceModel = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT;
                        builder.systemVersion = Build.VERSION.SDK_INT + "";
                        ThreadUtils.postToDaemon(new DispatchRunnable(builder, 0));
                        needRestrict = !needRestrictAll;
                    } else {
                        needRestrict = true;
                    }
                }
            }
        }
        if (needRestrict) {
            restricted = true;
        } else {
            if (restrictedChannels == null) {
                restricted = false;
                return;
            }

            // Entries are split on ";" and compared ignoring case, with empty entries skipped; for
            // example "a;;B" restricts channel "b".
            String[] channels = restrictedChannels.split(";");
            // The "restrict_first_channel" config picks the current channel, which may be the
            // stored or user-set one, instead of defaultChannel, the one found before the stored
            // value was applied.
            if (ConfigManager.getInstance().getBoolean("restrict_first_channel")) {
                channel = AppVersionProvider.getChannel();
            } else {
                channel = AppVersionProvider.getDefaultChannel();
            }
            for (String c : channels) {
                if (!TextUtils.isEmpty(c) && !TextUtils.isEmpty(channel) && c.equalsIgnoreCase(channel)) {
                    restricted = true;
                    return;
                }
            }
            restricted = false;
        }
    }

}
