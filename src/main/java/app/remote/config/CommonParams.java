/*
 * Builds a new JSONObject on each call from the application context, the package manager, Build
 * fields, and the default locale and time zone, so the values reflect the device state at the
 * moment of the call.
 */
package app.remote.config;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.os.Build;

import com.fentedex.common.BaseApp;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.Locale;
import java.util.TimeZone;

/**
 * The device and app fields sent with each config request.
 */
public final class CommonParams {

    public static JSONObject buildParams() throws JSONException {
        Context context = BaseApp.getAppContext();
        JSONObject params = new JSONObject();
        params.put("pkg", context.getPackageName());
        try {
            // If getPackageInfo throws, vn becomes the empty string and vc is not added at all.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            params.put("vn", info.versionName);
            params.put("vc", info.versionCode);
        } catch (Exception e) {
            params.put("vn", "");
        }
        params.put("brand", Build.BRAND);
        params.put("model", Build.MODEL);
        params.put("osv", Build.VERSION.RELEASE);
        params.put("api", Build.VERSION.SDK_INT);
        // Read on every call, so a locale change shows up in the next request.
        params.put("lang", Locale.getDefault().getLanguage());
        params.put("country", Locale.getDefault().getCountry());
        params.put("tz", TimeZone.getDefault().getID());
        return params;
    }
}
