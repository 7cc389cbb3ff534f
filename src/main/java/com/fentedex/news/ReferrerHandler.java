/*
 * Turns the Play install referrer string into app actions. It extracts a link to open and a source
 * channel, marks the referrer as handled in preferences, and reports the referrer with its click
 * and install timestamps. An empty referrer does nothing at all.
 */
package com.fentedex.news;

import android.net.Uri;
import android.text.TextUtils;

import com.fentedex.common.report.Report;
import com.fentedex.common.utils.EmailUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.android.installreferrer.api.ReferrerDetails;
import com.netease.caipiao.dcsdk.Sprite;

import app.config.AppVersionProvider;
import app.config.FeatureFlags;

import java.net.URLDecoder;
import java.util.Map;

public final class ReferrerHandler {
    public static void handleInstallReferrer(ReferrerDetails response) {
        String install = response.getInstallReferrer();
        if (!TextUtils.isEmpty(install)) {
            String url = null;
            String source = null;

            try {
                // The referrer is a bare query string, so it is appended to the share URL to be
                // parsed. For example, "link=X&galviza_source=Y" becomes baseUrl +
                // "/share?link=X&galviza_source=Y".
                String referrer = FeatureFlags.baseUrl + "share?" + install;
                Uri uri = Uri.parse(referrer);
                Map<String, String> map = EmailUtils.getQueryParameters(uri);

                String link = map.get("link");
                if (!TextUtils.isEmpty(link)) {
                    // The link is URL-decoded once, so "a%3Fb" becomes "a?b" before it is opened.
                    url = URLDecoder.decode(link, "UTF-8");
                }

                if (!TextUtils.isEmpty(url)) {
                    // Opening is posted to the main thread after 100 ms through UiTaskRunnable
                    // action 0.
                    ThreadUtils.postToMainDelayed(new UiTaskRunnable(url, 0), 100L);
                }

                source = map.get("galviza_source");
                // Unlike the deferred-link path, a source that is present but empty still sets the
                // channel.
                if (null != source) {
                    Sprite.getInstance().setChannel(source);
                    AppVersionProvider.setChannel(source);
                }
                PreferenceUtils.getAppPrefs().edit()
                        .putBoolean("get_refer_enabled", false)
                        .apply();
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // The report is sent even if parsing threw. In that case url and source keep whatever
            // they held when the failure happened, possibly null.
            Report.Builder builder = new Report.Builder();
            builder.referrer = "receiver_refer";
            builder.actionParam = source;
            builder.itemId = url;
            builder.progress = String.valueOf(response.getReferrerClickTimestampSeconds());
            builder.channelId = response.getGooglePlayInstantParam() ? "1" : "0";
            builder.readTime = response.getInstallBeginTimestampSeconds();
            androidx.core.os.ReportHelpers.submit(builder);
        }
    }
}
