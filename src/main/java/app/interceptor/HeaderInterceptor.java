/*
 * Adds client, device, locale, network and app-version headers to each outgoing request. Logged-in
 * users also get a user-type header, and "/quanzi/" paths get product and account identity
 * headers. Brand and model are encoded once in the constructor and reused; every other value is
 * read from its provider per request. header() replaces any same-named header, so these values
 * override the caller's, except for Platform.
 */
package app.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.CollectionUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.facebook.network.connectionclass.ConnectionClassManager;

import java.io.IOException;

import app.config.AppVersionProvider;
import app.country.CountryManager;
import text.TextEncoder;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public final class HeaderInterceptor implements Interceptor {

    public final String brand;
    public final String model;

    /**
     * A null Build.BRAND or Build.MODEL becomes "" rather than being encoded, so both fields are
     * never null.
     */
    public HeaderInterceptor() {
        String b = Build.BRAND;
        this.brand = (b == null) ? "" : TextEncoder.encode(b);

        String m = Build.MODEL;
        this.model = (m != null) ? TextEncoder.encode(m) : "";
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request.Builder reqBuilder = chain.request().newBuilder();
        reqBuilder.header("ClientId", "app");
        //避免model字段的空指针crash
        try {
            reqBuilder.header("model", model);
        } catch (Exception ignored) {
        }

        // A non-empty Platform set by the caller is kept; only a missing or empty one is set to
        // "android".
        if (TextUtils.isEmpty(chain.request().header("Platform"))) {
            reqBuilder.header("Platform", "android");
        }

        ConnectivityMonitor monitor = ConnectivityMonitor.getInstance();
        String netType = monitor.networkType;
        String country = CountryManager.getCountryCode();
        String language2 = CountryManager.getLanguage2();
        // Country codes "tz" and "et" always send lang "en"; for example, country "tz" gives "en"
        // whatever getLanguage2() returns, while any other country sends getLanguage2() as is.
        String lang = ("tz".equals(country) || "et".equals(country)) ? "en" : language2;

        // DeviceId falls back to "" when there is no installation id. ApiLevel is the fixed value
        // 15, separate from the real sdkInt. The debug header is the text "true" or "false" taken
        // from the "recommend_debug" preference, defaulting to "false".
        reqBuilder
                .header("DeviceId", PushDeviceIdProvider.getInstallationId() == null ? "" : PushDeviceIdProvider.getInstallationId())
                .header("AppVersion", AppVersionProvider.getVersionName())
                .header("Channel", AppVersionProvider.getChannel())
                .header("CurChannel", AppVersionProvider.getDefaultChannel())
                .header("ApiLevel", String.valueOf(15))
                .header("sdkInt", String.valueOf(Build.VERSION.SDK_INT))
                .header("OperId", CountryManager.getCountryId())
                .header("package", BaseApp.getAppContext().getPackageName())
                .header("debug", PreferenceUtils.getAppPrefs().getBoolean("recommend_debug", false) ? "true" : "false")
                .header("country", country)
                .header("netType", netType)
                .header("lang", lang)
                .header("brand", brand)
                .header("mcc", String.valueOf(BaseApp.getAppContext().getResources().getConfiguration().mcc))
                .header("netQuality", CollectionUtils.getNetworkQuality())
                .header("bandwidth", String.valueOf(ConnectionClassManager.getInstance().getDownloadKBitsPerSecond()));

        reqBuilder.header("User-Agent", AppVersionProvider.getUserAgent());

        // userType is "2" for a tourist account and "1" for any other account, and it is left out
        // when no account exists.
        if (AccountManager.getInstance().getAccount() != null) {
            reqBuilder.header("userType", AccountManager.getInstance().isTourist ? "2" : "1");
        }

        String encodedPath = chain.request().url().encodedPath();
        if (encodedPath.contains("/quanzi/")) {
            if (AccountManager.getInstance().getAccount() != null && AccountManager.getInstance().getAccessToken() != null) {
                // accountId and userToken are sent only when both an account and an access token
                // exist and the path is not a like call. accountId uses fallbackAccountId when
                // accountId is null or empty. productId is added on every "/quanzi/" path, logged
                // in or not.
                if (!encodedPath.contains("quanzi/like")) {
                    AccountManager accountManager = AccountManager.getInstance();
                    reqBuilder
                            .header("accountId", !TextUtils.isEmpty(accountManager.accountId)
                                    ? accountManager.accountId : accountManager.fallbackAccountId)
                            .header("userToken", AccountManager.getInstance().getAccessToken());
                }
            }
            reqBuilder.header("productId", CountryManager.getLanguageId());
        }
        return chain.proceed(reqBuilder.build());
    }
}
