/*
 * Handles the deferred app link that the Facebook SDK fetches after install. When a target URI is
 * present, it is saved to preferences and reported twice. Its galviza_source query value may set
 * the app channel. Unless the link contains a marker string, it is then handed to BackgroundTask
 * on the main thread.
 */
package com.fentedex.news;

import android.net.Uri;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.facebook.applinks.AppLinkData;
import com.netease.caipiao.dcsdk.Sprite;

import app.config.AppVersionProvider;

public final class DeferredLinkListener implements AppLinkData.CompletionHandler {
    @Override
    public final void onDeferredAppLinkDataFetched(@Nullable AppLinkData appLinkData) {
        // A null link or a null target URI skips everything below, so preferences, reports and
        // channel stay untouched.
        if (null != appLinkData) {
            Uri targetUri = appLinkData.getTargetUri();
            if (null != targetUri) {
                // The flag is cleared and the link stored in a single apply() batch, so both
                // changes are written together.
                PreferenceUtils.getAppPrefs().edit()
                        .putBoolean("fetch_facebook_data", false)
                        .putString("deep_link_data", appLinkData.getTargetUri().toString())
                        .apply();
                String id = targetUri.toString();
                Report.Builder builder = new Report.Builder();
                builder.itemId = id;
                builder.action = "deeplink";
                builder.referrer = "facebook";
                androidx.core.os.ReportHelpers.submit(builder);

                ReportUtils.logEvent2("deeplink2");

                String source = targetUri.getQueryParameter("galviza_source");
                // The channel changes only for a non-empty galviza_source value.
                if (!TextUtils.isEmpty(source)) {
                    Sprite.getInstance().setChannel(source);
                    AppVersionProvider.setChannel(source);
                }

                // Links containing this marker are still stored and reported but are not passed
                // on; all other links go to BackgroundTask with action 0.
                if (!targetUri.toString().contains("wyfSkrSkr")) {
                    ThreadUtils.postToMain(new BackgroundTask(targetUri.toString(), 0));
                }
            }
        }
    }
}
