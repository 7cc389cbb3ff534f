/*
 * Resolves and caches the app's identity data in static fields: version name and code, install
 * channel, a prebuilt channel and a user-agent string. init(Context) must run first, because it
 * sets appContext, packageName and preferences, which getMetaChannel, readPrebuiltChannel and
 * setChannel rely on. init tries several channel sources in a fixed order, keeps the result found
 * before the stored preference in defaultChannel, and writes the final value back under
 * "africanews_channel". getUserAgent later builds its string from these fields and country data,
 * then returns that same string on every later call.
 */
package app.config;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentedex.common.push.PushDeviceIdProvider;
import com.google.android.gms.measurement.internal.s4_2;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Properties;

import org.json.JSONException;
import org.json.JSONObject;

import apk.FileUtils;
import app.country.CountryManager;
import app.res2.StringResources;

public final class AppVersionProvider {

    /**
     * Application context saved by init; getMetaChannel reaches the package manager through it.
     */
    public static Context appContext;
    public static String versionCode;
    public static String versionName;

    /**
     * channel found in the meta-data or the APK, before the stored one is applied
     */
    public static String defaultChannel;

    /**
     * Default shared preferences, set by init; while this is null, setChannel only updates memory.
     */
    public static SharedPreferences preferences;

    public static String channel;

    public static String prebuiltChannel;
    public static String packageName;

    /**
     * Tri-state cache for isTestMode: null means the properties resource has not been read yet.
     */
    public static Boolean testFlag = null;

    static {
        // makes sure FeatureFlags is loaded first
        boolean isTestEnv = FeatureFlags.isTestEnv;
    }

    /**
     * Writes the fallback "newsportal" into the field when it is null or empty, so later reads and
     * getUserAgent see the same value.
     */
    public static String getChannel() {
        if (TextUtils.isEmpty(channel)) {
           channel = "newsportal";
        }
        return channel;
    }

    public static String getMetaChannel() {
        try {
            ApplicationInfo appInfo = appContext.getPackageManager()
                    .getApplicationInfo(appContext.getPackageName(), PackageManager.GET_META_DATA);
            // String concatenation turns a missing "Channel" entry into the text "null" rather
            // than null; null is returned only when the package lookup fails.
            return appInfo.metaData.get("Channel") + "";
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return null;
    }

    /**
     * Same fallback as getChannel, applied to the channel init found before the stored preference
     * overrode it.
     */
    public static String getDefaultChannel() {
        if (TextUtils.isEmpty(defaultChannel)) {
           defaultChannel = "newsportal";
        }
        return defaultChannel;
    }

    /**
     * Reads the channel flag from the file named after the package
     * in the folder given by the system property ro.prebuilt.path.
     * The first word of the file content is the channel.
     *
     * @return channel flag
     */
    public static String readPrebuiltChannel() {
        String content = null;
        String path = null;
        try {
            // SystemProperties is reached by reflection; any failure, including a Throwable that
            // is not an Exception, leaves path null so the method returns null.
            Class<?> spClz = Class.forName("android.os.SystemProperties");
            Method method = spClz.getMethod("get", String.class);
            path = (String) method.invoke(spClz, "ro.prebuilt.path");
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Throwable e) {
            // ignore
        }

        if (TextUtils.isEmpty(path)) {
            return null;
        }

        // packageName is set by init, which calls this method only after assigning it.
        File file = new File(path, packageName + ".txt");
        if (file.exists()) {
            try {
                FileInputStream fin = new FileInputStream(file);
                byte[] bytes = new byte[fin.available()];
                fin.read(bytes);
                content = new String(bytes);
                fin.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        if (content != null) {
            // Keeps the first whitespace-separated token, so "  preinstall_a\nextra" becomes
            // "preinstall_a", and a blank file gives an empty string.
            content = content.trim().split("\\s")[0];
        }
        return content;
    }

    /**
     * Cached result of getUserAgent()
     */

    public static volatile String userAgent = null;

    @NonNull
    public static String getUserAgent() {
        // Built once; later changes to the channel, country or version do not change the returned
        // string.
        if (userAgent != null) {
            return userAgent;
        }

        // Every part, this first one included, starts with a space, so the result begins with "
        // company/".
        StringBuilder builder = new StringBuilder(" company/newsportal client/newsportal");
        try {
            builder.append(" county/" + CountryManager.getSavedCountryCode());
            builder.append(" lan/" + CountryManager.getLanguage2());
            builder.append(" operatorId/" + CountryManager.getCountryId());
            builder.append(" version/" + getVersionName());
            builder.append(" build/" + versionCode);
            // URL-encoding keeps each build value in one token; a model "Pixel 7" becomes
            // "Pixel+7".
            builder.append(" android/" + URLEncoder.encode(Build.VERSION.RELEASE, "UTF-8"));
            builder.append(" manufacturer/" + URLEncoder
                    .encode(Build.MANUFACTURER, "UTF-8"));
            builder.append(" model/" + URLEncoder.encode(Build.MODEL, "UTF-8"));
            builder.append(" channel/" + getChannel());
            builder.append(" deviceId/" + PushDeviceIdProvider.getCachedInstallationId());
        } catch (UnsupportedEncodingException e) {
            // If encoding fails, the string built up to that point is still cached and returned.
            e.printStackTrace();
        }

        userAgent = builder.toString();
        return userAgent;
    }

    public static String getVersionName() {
        // The "unknown" fallback is returned without being stored, unlike in getChannel.
        if (TextUtils.isEmpty(versionName)) {
            return "unknown";
        }
        return versionName;
    }


    public static void init(final Context context) {
        // appContext and preferences are set before the try block, so they stay available even if
        // the metadata lookups below throw.
        appContext = context;
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
        try {
            packageName = context.getPackageName();
            ApplicationInfo appInfo = context.getPackageManager()
                    .getApplicationInfo(packageName, PackageManager.GET_META_DATA);
            // A missing meta-data key gives the text "null", which getVersionName passes through
            // because it is not empty.
            versionName = appInfo.metaData.get("com.fentedex.news.VersionName") + "";
            versionCode = String.valueOf(context.getPackageManager()
                    .getPackageInfo(context.getPackageName(), 0).versionCode);

            String metaChannel = getMetaChannel();
            // A meta-data channel equal to "preinstall" ignoring case, or containing it, is used
            // directly and the APK is not read.
            boolean isPreinstallChannel = metaChannel.equalsIgnoreCase("preinstall")
                    || metaChannel.contains("preinstall");
            if (isPreinstallChannel) {
                channel = metaChannel;
            }

            if (TextUtils.isEmpty(channel)) {
                channel = readChannelFromApk(context);
            }

            // A value stored under "africanews_channel" by an earlier run or by setChannel
            // overrides the one just found, so the chosen channel stays the same across restarts.
            defaultChannel = channel;
            channel = preferences.getString("africanews_channel",
                    defaultChannel);
            // Remaining fallbacks in order: the build_channel string resource, then "newsportal".
            if (TextUtils.isEmpty(channel)) {
                channel = context.getString(
                        StringResources.build_channel);
            }
            if (TextUtils.isEmpty(channel)) {
                channel = "newsportal";
            }

            //读取安装包 预置路径的channel
            prebuiltChannel = readPrebuiltChannel();

            //read patch metadata
            try {
                appInfo.metaData.getString("PATCH_ID");
            } catch (Exception e) {
            }

            // commit writes synchronously, so the resolved channel is saved by the time init
            // returns; setChannel uses the asynchronous apply instead.
            preferences.edit().putString("africanews_channel", channel).commit();

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reads the "test" property from '/assets/config.properties' once.
     *
     * @return true if Test mode is enable , false if its production
     */

    public static boolean isTestMode() {
        // Both branches below set testFlag, so the resource is read at most once per process.
        if (testFlag == null) {
            InputStream ins = AppVersionProvider.class.getResourceAsStream("/assets/config.properties");
            Properties props = new Properties();
            try {
                // A missing resource gives a null stream, which makes load throw, so the flag
                // falls back to false; parseBoolean is true only for "true", ignoring case.
                props.load(ins);
                testFlag = Boolean.parseBoolean(props.getProperty("test"));
            } catch (Exception e) {
                testFlag = false;
            }

        }
        return testFlag;
    }


    @Nullable
    public static String readChannelFromApk(Context context) {
        String apkPath = null;
        try {
            ApplicationInfo applicationInfo = context.getApplicationInfo();
            if (applicationInfo != null) {
                apkPath = applicationInfo.sourceDir;
            }
        } catch (Throwable t) {
        }
        // With no APK path there is nothing to pass to readChannelJson, so null is returned.
        if (TextUtils.isEmpty(apkPath)) {
            return null;
        }


        s4_2 info = null;
        File file = new File(apkPath);
        Map<String, String> jsonData = null;
        try {
            // A null result from readChannelJson leaves jsonData null, and the method then returns
            // null.
            String jsonStr = FileUtils.readChannelJson(file);
            if (jsonStr != null) {
                JSONObject json = new JSONObject(jsonStr);

                Iterator<String> it = json.keys();
                jsonData = new HashMap<>();

                while (it.hasNext()) {
                    // Each top-level key is copied with its value as a string; if parsing fails
                    // jsonData stays null, while a failure inside the loop keeps the entries
                    // copied before it.
                    String key = it.next().toString();
                    String value = json.getString(key);
                    jsonData.put(key, value);
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }
        if (jsonData != null) {
            String channel = jsonData.get("channel");
            // The "channel" entry is taken out, so the map passed on holds only the other keys;
            // the method returns field a of the object built here.
            jsonData.remove("channel");
            info = new s4_2(channel, jsonData);
        }

        return info != null ? info.a : null;
    }

    /**
     * Sets the channel and stores it in the preferences.
     *
     * @param channel channel id
     */
    public static void setChannel(String channel) {
        // Memory is updated at once; the preference write is asynchronous and skipped before init,
        // and the cached userAgent keeps the old channel.
        AppVersionProvider.channel = channel;
        if (preferences != null) {
            preferences.edit().putString("africanews_channel", channel).apply();
        }
    }
}
