/*
 * Static helpers for classifying and checking the device network, checking permissions, detecting
 * first launch, formatting the GMT offset and small numbers, and caching strings per process.
 * State is shared only through static fields: firstLaunch is a one-way flag that init primes and
 * isFirstLaunch clears, and cache is read and written through getCached and putCached.
 * checkPhoneState builds on hasPermission and hasDataProvider. The network, permission, provider
 * and first-launch checks wrap their lookups in try blocks and return a fixed default instead of
 * throwing.
 */
package app.athena.util;

import android.Manifest;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkInfo;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import com.transsion.core.log.Logger;
import com.transsion.ga.AthenaAnalytics;

import java.io.File;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import app.context.AppContextHolder;
import app.remote.config.Config;

/**
 * 常用工具类
 */
public final class AthenaUtils {
    public static String extraInfo;
    public static final Logger LOG;
    /**
     * Raw map shared across the process; putCached only ever stores non-null String values,
     * because ConcurrentHashMap rejects null values.
     */
    public static final ConcurrentHashMap cache = new ConcurrentHashMap<>();
    public static boolean logEnabled = true;
    /**
     * Starts true; within this class only isFirstLaunch writes it, and only to false, so once
     * cleared every later check returns false without reading storage.
     */
    public static boolean firstLaunch = true;

    static {
        // LOG is final, so it must be built here: a Logger tagged "Athena", enabled, with verbose
        // output off.
        Logger.Builder builder = new Logger.Builder();
        builder.setTag("Athena");
        builder.enabled = true;
        builder.verbose = false;
        LOG = new Logger(builder);
    }

    // 网络类型
    public enum NetworkType2 {
        NETWORK_UNKNOWN,  // 未知
        NETWORK_WIFI,     // 无线网
        NETWORK_2G,       // 2G
        NETWORK_3G,       // 3G
        NETWORK_4G,       // 4G
        NETWORK_5G,       // 5G
        NETWORK_ETHERNET, // 有线网
    }

    /**
     * Checks in a fixed order and returns at the first match: Wi-Fi, then ethernet, then the
     * active network's mobile subtype. A connection that is only CONNECTING already counts.
     */
    public static NetworkType2 getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return NetworkType2.NETWORK_UNKNOWN;
        }

        try {
            NetworkInfo wifi = manager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            if (wifi != null && (wifi.getState() == NetworkInfo.State.CONNECTED ||
                    wifi.getState() == NetworkInfo.State.CONNECTING)) {
                return NetworkType2.NETWORK_WIFI;
            }

            // Checked after Wi-Fi, so a device with both Wi-Fi and ethernet up reports
            // NETWORK_WIFI.
            wifi = manager.getNetworkInfo(9 /* ConnectivityManager.TYPE_ETHERNET */);
            if (wifi != null && (wifi.getState() == NetworkInfo.State.CONNECTED ||
                    wifi.getState() == NetworkInfo.State.CONNECTING)) {
                return NetworkType2.NETWORK_ETHERNET;
            }

            // A null or unavailable active network skips this block and ends in the final
            // NETWORK_UNKNOWN.
            NetworkInfo info = manager.getActiveNetworkInfo();
            if (info != null && info.isAvailable()) {
                if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
                    switch (info.getSubtype()) {
                        case TelephonyManager.NETWORK_TYPE_NR:
                            return NetworkType2.NETWORK_5G;

                        case TelephonyManager.NETWORK_TYPE_LTE:
                        // IWLAN is grouped with LTE and reported as 4G.
                        case TelephonyManager.NETWORK_TYPE_IWLAN:
                            return NetworkType2.NETWORK_4G;

                        case TelephonyManager.NETWORK_TYPE_UMTS:
                        case TelephonyManager.NETWORK_TYPE_HSDPA:
                        case TelephonyManager.NETWORK_TYPE_HSPA:
                        case TelephonyManager.NETWORK_TYPE_HSUPA:
                        case TelephonyManager.NETWORK_TYPE_HSPAP:
                        case TelephonyManager.NETWORK_TYPE_EVDO_0:
                        case TelephonyManager.NETWORK_TYPE_EVDO_A:
                        case TelephonyManager.NETWORK_TYPE_EVDO_B:
                        case TelephonyManager.NETWORK_TYPE_EHRPD:
                        case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                            return NetworkType2.NETWORK_3G;

                        case TelephonyManager.NETWORK_TYPE_GPRS:
                        case TelephonyManager.NETWORK_TYPE_EDGE:
                        case TelephonyManager.NETWORK_TYPE_1xRTT:
                        case TelephonyManager.NETWORK_TYPE_CDMA:
                        case TelephonyManager.NETWORK_TYPE_IDEN:
                        case TelephonyManager.NETWORK_TYPE_GSM:
                            return NetworkType2.NETWORK_2G;

                        case TelephonyManager.NETWORK_TYPE_UNKNOWN:
                        default:
                            // Fallback for subtypes not listed above, matched by name; a null name
                            // throws, is caught below, and also ends as NETWORK_UNKNOWN.
                            String name = info.getSubtypeName();
                            if (name.equalsIgnoreCase("TD-SCDMA") ||
                                    name.equalsIgnoreCase("WCDMA") ||
                                    name.equalsIgnoreCase("CDMA2000")) {
                                return NetworkType2.NETWORK_3G;
                            } else {
                                return NetworkType2.NETWORK_UNKNOWN;
                            }
                    }
                } else {
                    // An active network that is neither Wi-Fi, ethernet nor mobile is reported as
                    // unknown.
                    return NetworkType2.NETWORK_UNKNOWN;
                }
            }
        } catch (Exception e_1) {
            e_1.printStackTrace();
        }
        return NetworkType2.NETWORK_UNKNOWN;
    }

    /**
     * 检测权限；ACCESS_FINE_LOCATION 在 UID 1000 的应用上只看 Manifest 中是否声明。
     */
    public static boolean hasPermission(Context context, String permission) {
        // Only ACCESS_FINE_LOCATION gets the manifest path; every other permission goes straight
        // to the runtime check below.
        boolean limited = Manifest.permission.ACCESS_FINE_LOCATION.equals(permission);
        if (limited) {
            try {
                PackageManager pm = context.getPackageManager();
                PackageInfo info = pm.getPackageInfo(
                        context.getPackageName(), PackageManager.GET_PERMISSIONS);

                String[] permissions = info.requestedPermissions;
                ApplicationInfo app = info.applicationInfo;
                // The manifest answer is final only when the app's uid is 1000 and it declares a
                // permission list; otherwise, or if the lookup throws, control falls through to
                // the runtime check.
                if (app != null && app.uid == 1000 && permissions != null) {
                    for (String p1 : permissions) {
                        if (TextUtils.equals(p1, permission)) return true;
                    }
                    return false;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        try {
            // Granted if either the calling process or this process holds the permission; any
            // exception gives false.
            return context.checkCallingOrSelfPermission(permission)
                    == PackageManager.PERMISSION_GRANTED;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    public static void printBanner(String label) {
        Log.e("Athena", "------------------------------------------------------------");
        Log.e("Athena", "");
        Log.e("Athena", label);
        Log.e("Athena", "");
        Log.e("Athena", "------------------------------------------------------------");
    }

    /** Reads once, for the app's context, whether this is the first launch. */
    public static void init() {
        // The return value is dropped; the call exists to settle the firstLaunch flag early using
        // the app context.
        isFirstLaunch(AppContextHolder.getContext());
    }

    /**
     * 首次启动：没有 first_launch 记录，且配置目录下不存在 global.cfg
     */
    public static boolean isFirstLaunch(Context context) {
        try {
            // Both checks run only while the flag is still true; a stored first_launch value or an
            // existing global.cfg in the config directory clears it for good.
            if (firstLaunch) {
                String global_lable = Prefs.Store.getInstance(context).getString("first_launch");
                if (!TextUtils.isEmpty(global_lable)) {
                    firstLaunch = false;
                } else {
                    File configFile = new File(context.getFilesDir() + File.separator +
                            Config.configDir,
                            "global.cfg");
                    if (configFile.exists()) {
                        firstLaunch = false;
                    }
                }
            }
        } catch (Exception e) {
            // On failure the flag keeps its current value, so it stays true if it was true.
            LOG.error(Log.getStackTraceString(e));
        }

        return firstLaunch;
    }

    /**
     * 获取时区偏移
     */
    public static String getTimeZoneOffset() {
        try {
            // getRawOffset() 单位为毫秒
            TimeZone tz = TimeZone.getDefault();
            // getRawOffset is in milliseconds and excludes daylight saving, so this is the
            // standard offset in minutes.
            int offsetValue = tz.getRawOffset() / 60000;

            char sign;
            // The sign is split off so that the division and modulo below work on a non-negative
            // value: -330 minutes becomes '-' and 330, giving 5 hours 30 minutes and "GMT-05:30".
            if (offsetValue < 0) {
                sign = '-';
                offsetValue = -offsetValue;
            } else {
                sign = '+';
            }

            StringBuilder builder = new StringBuilder(9);
            int hours = offsetValue / 60;
            int minutes = offsetValue % 60;

            builder.append("GMT");
            builder.append(sign);
            String strHour = Integer.toString(hours);
            // Left-pads with zeros to two digits: 5 becomes "05", 12 stays "12"; the minutes get
            // the same padding below.
            for (int i = 0; i < 2 - strHour.length(); i++) {
                builder.append('0');
            }
            builder.append(strHour);

            builder.append(':');
            String strMinute = Integer.toString(minutes);
            for (int i = 0; i < 2 - strMinute.length(); i++) {
                builder.append('0');
            }
            builder.append(strMinute);
            return builder.toString();
        } catch (Throwable tr) {
            LOG.error(Log.getStackTraceString(tr));
        }
        // Reached only when something above throws.
        return "";
    }


    /**
     * 设备连接网络
     */
    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager manager = (ConnectivityManager)
                context.getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) return false;

        try {
            // Before Android M only the legacy NetworkInfo connected state is consulted.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                NetworkInfo info = manager.getActiveNetworkInfo();
                return info != null && info.isConnected();
            } else {
                Network nw = manager.getActiveNetwork();
                if (nw != null) {
                    NetworkCapabilities capabilities = manager.getNetworkCapabilities(nw);
                    if (capabilities != null) {
                        // Only these four transports count; an active network with any other
                        // transport returns false. The network does not have to be validated.
                        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN)
                                || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
                            return true;
                        }
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 是否测试环境
     */
    public static boolean isTestEnv() {
        // True if either the testMode flag is set or the environment equals "test".
        return Config.testMode
                || TextUtils.equals(Config.environment, "test");
    }

    /**
     * 检查数据服务 Provider 是否存在
     */
    public static boolean hasDataProvider(Context context) {
        try {
            PackageManager pm = context.getPackageManager();
            // A missing package makes getPackageInfo throw; the error is logged and the method
            // returns false.
            PackageInfo info = pm.getPackageInfo(
                    "com.hoffnung", PackageManager.GET_PROVIDERS);
            if (info.providers != null) {
                for (ProviderInfo pro : info.providers) {
                    if ("com.transsion.dataservice.provider".equals(pro.authority)) {
                        return true;
                    }
                }
            }
        } catch (Exception e) {
            LOG.error(Log.getStackTraceString(e));
        }
        return false;
    }

    /**
     * 判断获取电话权限了
     */
    public static boolean checkPhoneState(Context context) {
        try {
            if (hasPermission(context, Manifest.permission.READ_PHONE_STATE) ||
                    hasPermission(context, "android.permission.READ_PRIVILEGED_PHONE_STATE")) {
                // With one of the two phone-state permissions, the result is true when appType is
                // 3 or no data provider is present. Holding neither permission returns false.
                return AthenaAnalytics.appType == 3
                        || !hasDataProvider(context);
            }
        } catch (Exception e) {
            // Unlike the missing-permission case, an exception here yields true.
            return true;
        }
        return false;
    }

    /**
     * 取数字的前4位
     */
    public static int prefixOf(long value) {
        // Takes the first four characters of the decimal text: 2024061 gives 2024, and -12345
        // gives -123 because the minus sign is one of the four. The text must have at least four
        // characters or substring throws.
        return Integer.parseInt(String.valueOf(value).substring(0, 4));
    }

    /**
     * 小于10在前面补个0
     */
    public static String pad2(int value) {
        // Values 0 to 9 gain a leading zero, for example 7 gives "07", and 10 or more are
        // unchanged.
        return (value >= 10 ? "" : "0") + value;
    }

    public static String getCached(String id) {
        // Returns null for an id never stored and "" for an id stored with a null value.
        return (String) cache.get(id);
    }

    public static void putCached(String id, String value) {
        // A null value is stored as "", so readers cannot tell a stored null from a stored empty
        // string.
        cache.put(id, value != null ? value : "");
    }
}
