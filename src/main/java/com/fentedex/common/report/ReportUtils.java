/*
 * Sends tracking data down two paths. Report objects and loose exposure arguments become Bundles
 * handed to NewsDataService.uploadNewsData. Events given as a name plus key and value pairs become
 * a Bundle for AnalyticsHelpers.logEvent. submitReport is the entry for Report objects: when
 * NewsDataService cannot be found it parks the report in pendingReports, and the next successful
 * call flushes that queue. The deprecated exposure helpers skip the queue and drop the event when
 * the service is missing, and most remaining public methods forward unchanged to one of these
 * paths.
 */
package com.fentedex.common.report;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.AnyThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.Size;

import com.fentedex.common.BaseApp;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.push.DeviceInfo;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.utils.NetworkUtils;
import com.fentedex.common.utils.ServiceLocator;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.netease.plugin.datacollection.service.NewsDataService;

import java.util.concurrent.CopyOnWriteArrayList;

import app.config.AppVersionProvider;
import app.config.FeatureFlags;
import app.country.CountryManager;
import app.crash.report.ReportAdapter;
import config.ConfigManager;

public final class ReportUtils {
    /**
     * Reports waiting for NewsDataService; filled only by submitReport and emptied after it
     * uploads them. Copy-on-write lets callers on any thread add while another thread iterates a
     * snapshot.
     */
    public static final CopyOnWriteArrayList pendingReports = new CopyOnWriteArrayList();

    public static boolean isChatLink(String link) {
        if (TextUtils.isEmpty(link)) {
            return false;
        }
        return link.startsWith("morebuzz://")
                && (link.contains("timestamp") || link.contains("chat_detail"));
    }

    /**
     * Reads param as key and value pairs: ("count", 3, "ms", 5L, "orphan") gives int count=3, long
     * ms=5 and drops the unpaired orphan. A pair with a null key or value is skipped, values other
     * than Integer and Long (Short or Double included) are stored as their toString, and the Size
     * annotation is only a lint hint.
     */
    public static void logEvent2(@Size(max = 40, min = 1) String eventName, Object... param) {
        Bundle bundles = new Bundle();
        for (int i = 0; i + 1 < param.length; i += 2) {
            if (param[i] != null && param[i + 1] != null) {
                if (param[i + 1] instanceof Integer) {
                    bundles.putInt(param[i].toString(), (Integer) param[i + 1]);
                } else if (param[i + 1] instanceof Long) {
                    bundles.putLong(param[i].toString(), (Long) param[i + 1]);
                } else {
                    bundles.putString(param[i].toString(), param[i + 1].toString());
                }
            }
        }
        androidx.privacysandbox.ads.adservices.customaudience.AnalyticsHelpers.logEvent(eventName, bundles);
    }

    /**
     * The Firebase event is logged even for a null or empty token, just with no token keys; only a
     * non-empty token also becomes a Report with action action_token, submitted through the
     * queueing path.
     */
    public static void reportFcmToken(String token) {
        Bundle bundle = new Bundle();
        putTokenChunks(0, token, bundle);
        bundle.putString("gaid", PushDeviceIdProvider.getCachedInstallationId());
        bundle.putString("model", Build.MODEL);
        bundle.putString("brand", Build.BRAND);
        bundle.putString("sdk_int", String.valueOf(Build.VERSION.SDK_INT));
        bundle.putString("network", NetworkUtils.getNetworkTypeName());
        FirebaseAnalytics.getInstance(BaseApp.getAppContext()).logEvent("event_firebase_token_message", bundle);
        if (!TextUtils.isEmpty(token)) {
            Report.Builder builder = new Report.Builder();
            // The token rides in itemId and the installation id in referrer, so they upload under
            // those keys.
            builder.itemId = token;
            builder.referrer = PushDeviceIdProvider.getCachedInstallationId();
            builder.action = "action_token";
            submitReport(builder.build());
        }
    }

    /**
     * Expects a non-null service; submitReport checks for it before calling. The experiment bits
     * are added to report.abtest before the Bundle is built, so the passed report itself is
     * changed.
     */
    public static void uploadReport(Report report, NewsDataService newsDataService) {
        // Bit 0: expand_in_list, bit 1: push2foryou
        long abtest = 0L;
        if (ConfigManager.getInstance().isEnabled("expand_in_list")) {
            abtest = 1L;
        }
        if (ConfigManager.getInstance().isEnabled("push2foryou")) {
            abtest |= 2L;
        }
        // With both flags on the bits are 3; ORing them into a report whose abtest is already 4
        // gives 7, and earlier bits are never cleared.
        report.abtest |= abtest;
        if (FeatureFlags.isTestEnv) {
            Log.e("exposure_report", report.toString(), null);
        }
        Bundle bundle = new Bundle();
        // The userId key is left out entirely when no user id is set.
        if (AccountManager.getInstance().userId != null) {
            bundle.putString("userId", AccountManager.getInstance().userId);
        }
        bundle.putString("deviceId", PushDeviceIdProvider.getCachedInstallationId());
        bundle.putString("itemId", report.itemId);
        bundle.putString("sourceType", report.sourceType);
        bundle.putString("fT", report.channelId);
        bundle.putString("action", report.action);
        bundle.putString("actionParam", report.actionParam);
        long readTime = report.readTime;
        String readTimeStr = null;
        // A negative readTime is put as a null string while zero is sent as "0"; uploadExposure
        // instead leaves the key out for zero.
        if (readTime >= 0L) {
            readTimeStr = String.valueOf(readTime);
        }
        bundle.putString("readTime", readTimeStr);
        bundle.putString("operId", CountryManager.getCountryId());
        bundle.putString("version", AppVersionProvider.getVersionName());
        bundle.putString("versionCode", AppVersionProvider.versionCode);
        bundle.putString("referrer", report.referrer);
        bundle.putString("progress", report.progress);
        bundle.putString("follow", report.followTopics);
        bundle.putString("top", report.top);
        bundle.putString("bottom", report.bottom);
        bundle.putString("sid", report.sid);
        bundle.putString("deviceModel", report.deviceModel);
        bundle.putString("systemVersion", report.systemVersion);
        bundle.putString("hasNavigationBar", report.hasNavigationBar);
        bundle.putString("abtest", String.valueOf(report.abtest));
        bundle.putString("channel", AppVersionProvider.getChannel());
        // Cached advertising id, otherwise the stored one, otherwise the fallback id
        DeviceInfo deviceInfo = DeviceInfo.instance;
        String gaid;
        // After the first lookup the preferences value is stored on the shared DeviceInfo
        // instance, so later calls skip the read while it is non-null; a null or empty stored id
        // falls back to getInstallationId for this call.
        if (deviceInfo.advertisingId != null) {
            gaid = deviceInfo.advertisingId;
        } else {
            deviceInfo.advertisingId = deviceInfo.prefs.getString("google.advertising.id", null);
            gaid = TextUtils.isEmpty(deviceInfo.advertisingId) ? deviceInfo.getInstallationId() : deviceInfo.advertisingId;
        }
        bundle.putString("gaid", gaid);
        TelephonyManager manager = (TelephonyManager) BaseApp.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        // When no TelephonyManager is returned, carrier is put as null.
        bundle.putString("carrier", manager != null ? manager.getSimOperatorName() : null);
        newsDataService.uploadNewsData(bundle);
    }

    @Deprecated
    public static void uploadExposure(String channelId, String itemId, String sourceType, String action, String referrer, long readTime, String actionParam) {
        if (FeatureFlags.isTestEnv) {
            Log.e("exposure_report", String.format("|ft:%20s |Id: %28s |type: %s |act: %14s |refer: %20s |time: %7s |actParam: %10s |", channelId, itemId, sourceType, action, referrer, readTime, actionParam));
        }
        // Unlike submitReport, a missing NewsDataService drops this event rather than queueing it;
        // the bundle also lacks the abtest, gaid, carrier and versionCode keys.
        NewsDataService newsDataService = ServiceLocator.getService(NewsDataService.class);
        if (newsDataService == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (AccountManager.getInstance().userId != null) {
            bundle.putString("userId", AccountManager.getInstance().userId);
        }
        bundle.putString("deviceId", PushDeviceIdProvider.getCachedInstallationId());
        bundle.putString("itemId", itemId);
        bundle.putString("sourceType", sourceType);
        bundle.putString("fT", channelId);
        bundle.putString("action", action);
        bundle.putString("actionParam", actionParam);
        // readTime is only added when positive, so the 0L passed by the wrappers below leaves the
        // key out.
        if (readTime > 0) {
            bundle.putString("readTime", String.valueOf(readTime));
        }
        bundle.putString("operId", CountryManager.getCountryId());
        bundle.putString("version", AppVersionProvider.getVersionName());
        bundle.putString("referrer", referrer);
        bundle.putString("channel", AppVersionProvider.getChannel());
        newsDataService.uploadNewsData(bundle);
    }

    @Deprecated
    public static void reportSimpleExposure(@Nullable String itemId, String sourceType, @NonNull String action, @Nullable String referrer) {
        // Forwards with a null channelId, so fT is null, readTime is omitted and actionParam is
        // null.
        reportExposureWithTime(null, itemId, sourceType, action, referrer, 0L);
    }

    @Deprecated
    public static void reportExposureWithSource(String channelId, @Nullable String itemId, String sourceType, @NonNull String action, @Nullable String referrer) {
        reportExposureWithTime(channelId, itemId, sourceType, action, referrer, 0L);
    }

    @Deprecated
    public static void reportExposureWithTime(String channelId, String itemId, String sourceType, String action, String referrer, long readTime) {
        // Always passes a null actionParam.
        uploadExposure(channelId, itemId, sourceType, action, referrer, readTime, null);
    }

    // Splits the token into 100-character chunks stored as token_0, token_1, ...
    public static void putTokenChunks(int n, String s, Bundle bundle) {
        if (s != null) {
            if (s.length() != 0) {
                if (s.length() > 100) {
                    bundle.putString(ReportAdapter.appendInt("token_",
                            n), s.substring(0, 100));
                    putTokenChunks(n + 1, s.substring(100), bundle);
                } else {
                    bundle.putString("token_" + n, s);
                }
            }
        }
    }

    @AnyThread
    public static void submitReport(Report report) {
        NewsDataService newsDataService = ServiceLocator.getService(NewsDataService.class);
        if (newsDataService == null) {
            pendingReports.add(report);
            return;
        }

        // The new report is uploaded before the queued ones, so after an outage older reports
        // reach the service after the one that triggered the flush.
        uploadReport(report, newsDataService);

        if (pendingReports.size() > 0) {
            for (Object obj : pendingReports) {
                // Each queued report goes through uploadReport and so gets the abtest bits current
                // at flush time, not at submit time.
                uploadReport((Report) obj, newsDataService);
            }
            pendingReports.clear();
        }
    }

    /**
     * report, send, post, sendReport, logReport, upload and submit all forward the Report
     * unchanged to submitReport.
     */
    public static void report(Report report) {
        submitReport(report);
    }

    /**
     * The name-plus-pairs overloads here and below (logEvent, trackEvent, track, logKeyValueEvent,
     * reportEvent, reportClick, sendEvent) all forward to logEvent2.
     */
    public static void report(String eventName, Object... param) {
        logEvent2(eventName, param);
    }

    /**
     * Four-argument overloads go to reportSimpleExposure and five-argument ones to
     * reportExposureWithSource, so their zero readTime is never sent.
     */
    public static void report(String itemId, String sourceType, String action, String referrer) {
        reportSimpleExposure(itemId, sourceType, action, referrer);
    }

    public static void report(String channelId, String itemId, String sourceType, String action, String referrer) {
        reportExposureWithSource(channelId, itemId, sourceType, action, referrer);
    }

    public static void send(Report report) {
        submitReport(report);
    }

    public static void post(Report report) {
        submitReport(report);
    }

    public static void sendReport(Report report) {
        submitReport(report);
    }

    public static void logReport(Report report) {
        submitReport(report);
    }

    public static void upload(Report report) {
        submitReport(report);
    }

    public static <T extends Report> void submit(T report) {
        submitReport(report);
    }

    public static void logEvent(String eventName, Object... param) {
        logEvent2(eventName, param);
    }

    public static void trackEvent(String eventName, Object... param) {
        logEvent2(eventName, param);
    }

    public static void track(String eventName, Object... param) {
        logEvent2(eventName, param);
    }

    public static void logKeyValueEvent(String eventName, Object... param) {
        logEvent2(eventName, param);
    }

    public static void reportWithPrefix(String prefix, String name) {
        // Joins the two strings into the event name and sends an empty Bundle, since no pairs are
        // given.
        logEvent2(prefix + name);
    }

    public static void reportEvent(String eventName, Object... param) {
        logEvent2(eventName, param);
    }

    public static void reportEvent(String itemId, String sourceType, String action, String referrer) {
        reportSimpleExposure(itemId, sourceType, action, referrer);
    }

    public static void reportEvent(String channelId, String itemId, String sourceType, String action, String referrer) {
        reportExposureWithSource(channelId, itemId, sourceType, action, referrer);
    }

    public static void reportEvent(String channelId, String itemId, String sourceType, String action, String referrer, long readTime, String actionParam) {
        // This seven-argument form, like reportTimed and both progress methods below, reaches
        // uploadExposure directly with the caller's readTime and actionParam.
        uploadExposure(channelId, itemId, sourceType, action, referrer, readTime, actionParam);
    }

    public static void reportClick(String eventName, Object... param) {
        logEvent2(eventName, param);
    }

    public static void reportClick(String itemId, String sourceType, String action, String referrer) {
        reportSimpleExposure(itemId, sourceType, action, referrer);
    }

    public static void sendEvent(String eventName, Object... param) {
        logEvent2(eventName, param);
    }

    public static void sendEvent(String channelId, String itemId, String sourceType, String action, String referrer) {
        reportExposureWithSource(channelId, itemId, sourceType, action, referrer);
    }

    public static void reportPlayStart(String channelId, String itemId, String sourceType, String action, String referrer) {
        // readTime is fixed at 0 here, so the upload carries no readTime key.
        reportExposureWithSource(channelId, itemId, sourceType, action, referrer);
    }

    public static void reportFirstFrame(String channelId, String itemId, String sourceType, String action, String referrer, long readTime) {
        // Keeps the caller's readTime but sends a null actionParam.
        reportExposureWithTime(channelId, itemId, sourceType, action, referrer, readTime);
    }

    public static void reportTimed(String channelId, String itemId, String sourceType, String action, String referrer, long readTime, String actionParam) {
        uploadExposure(channelId, itemId, sourceType, action, referrer, readTime, actionParam);
    }

    public static void reportProgress(String channelId, String itemId, String sourceType, String action, String referrer, long readTime, String actionParam) {
        uploadExposure(channelId, itemId, sourceType, action, referrer, readTime, actionParam);
    }

    public static void reportDetailProgress(String channelId, String itemId, String sourceType, String action, String referrer, long readTime, String actionParam) {
        uploadExposure(channelId, itemId, sourceType, action, referrer, readTime, actionParam);
    }

    public static void log(String message) {
        // log and logError write the same error-level entry under the ReportUtils tag.
        Log.e("ReportUtils", message);
    }

    public static void logError(String message) {
        Log.e("ReportUtils", message);
    }
}
