/*
 * Turns ad lifecycle events into record state changes, a log entry through AdEventLogger and a
 * call on the listener when one is set. Load-failed, show and close also drop the record from
 * AdCache2. Show and close then pass the record to AdReporter, which may start the next load for
 * the same position. Show also keeps a per-day show count for each ad id in app preferences.
 */
package com.galviza.anansi;

import android.text.TextUtils;

import app.crash.report.core.CrashReporter;
import com.fentedex.common.utils.PreferenceUtils;

import java.util.Calendar;

public final class AdEventDispatcher {
    public final AdListener2 listener;

    public AdEventDispatcher(AdListener2 adListener2) {
        this.listener = adListener2;
    }

    public final void dispatchLoadFailed(AdRecord adRecord, FileWriteCallback fileWriteCallback) {
        // State 3 is load-failed; removing the record from the cache keeps findLoadedAd from
        // returning it, and the file callback only goes to the logger.
        adRecord.state = 3;
        AdCache2.getInstance().ads.remove(adRecord);
        AdEventLogger.logAdEvent(adRecord, "onAdFailedToLoad", fileWriteCallback);
        if (this.listener != null) {
            this.listener.onLoadFailed();
        }
    }

    public final void dispatchLoaded(AdRecord adRecord) {
        // Only the state changes here; the record is not added to AdCache2, so findLoadedAd finds
        // it only if it is already in the list.
        adRecord.state = 2;
        AdEventLogger.logAdEvent(adRecord, "onAdLoaded", null);
        if (this.listener != null) {
            this.listener.onAdLoaded();
        }
    }

    /**
     * Takes an ad id rather than a record, and changes no state or cache content.
     */
    public final void dispatchCheckLoadFailed(String str, FileWriteCallback fileWriteCallback) {
        AdEventLogger.logAdIdEvent(str, "onCheckLoadFailed", fileWriteCallback);
        if (this.listener != null) {
            this.listener.onLoadFailed();
        }
    }

    public final void dispatchCheckShowFailed(String str, FileWriteCallback fileWriteCallback) {
        AdEventLogger.logAdIdEvent(str, "onCheckShowFailed", fileWriteCallback);
        if (this.listener != null) {
            this.listener.onFailed();
        }
    }

    public final void dispatchClick(AdRecord adRecord) {
        AdEventLogger.logAdEvent(adRecord, "onClick", null);
        if (this.listener != null) {
            this.listener.onClick();
        }
    }

    /**
     * A closed record gets state 5, leaves AdCache2 and has its ad object released before logging.
     * AdReporter then receives false, so an autoLoadEnable of 2 for this id leads to a new load.
     */
    public final void dispatchClose(AdRecord adRecord) {
        if (adRecord != null) {
            adRecord.state = 5;
            AdCache2.getInstance().ads.remove(adRecord);
            CrashReporter crashReporter = adRecord.ad;
            if (crashReporter != null) {
                crashReporter.release();
            }
        }
        AdEventLogger.logAdEvent(adRecord, "onClose", null);
        if (this.listener != null) {
            this.listener.onClose();
        }
        AdReporter.reportAdState(adRecord, false);
    }

    public final void dispatchShow(AdRecord adRecord) {
        if (adRecord != null) {
            // Calendar field 5 is DAY_OF_MONTH, so the stored day runs from 1 to 31.
            int i = Calendar.getInstance().get(5);
            String string = PreferenceUtils.getAppPrefs().getString(adRecord.adId + "ad_id_show_limit_daily_suffix", null);
            String[] split;
            // stored as "<shows today>_<day of month>"
            if (!TextUtils.isEmpty(string) && (split = string.split("_")).length == 2) {
                // A part that is not a number makes Integer.parseInt throw NumberFormatException,
                // which leaves the state, the cache and the listener untouched.
                int parseInt = Integer.parseInt(split[0]);
                int parseInt2 = Integer.parseInt(split[1]);
                int i2 = parseInt + 1;
                // Example: "3_14" read on day 14 is written back as "4_14", while on day 15 the
                // count restarts as "1_15"; a missing value, or one without exactly two parts,
                // also starts at "1_<day>".
                if (i != parseInt2) {
                    PreferenceUtils.getAppPrefs().edit().putString(androidx.core.os.ReportHelpers.appendBoth(new StringBuilder(), adRecord.adId, "ad_id_show_limit_daily_suffix"), "1_" + i).apply();
                } else {
                    String str = i2 + "_" + parseInt2;
                    PreferenceUtils.getAppPrefs().edit().putString(adRecord.adId + "ad_id_show_limit_daily_suffix", str).apply();
                }
            } else {
                PreferenceUtils.getAppPrefs().edit().putString(androidx.core.os.ReportHelpers.appendBoth(new StringBuilder(), adRecord.adId, "ad_id_show_limit_daily_suffix"), "1_" + i).apply();
            }
        }
        if (adRecord != null) {
            adRecord.state = 4;
            AdCache2.getInstance().ads.remove(adRecord);
        }
        AdEventLogger.logAdEvent(adRecord, "onShow", null);
        if (this.listener != null) {
            this.listener.onShown();
        }
        // true marks a show, so AdReporter looks for autoLoadEnable 1 on this ad id.
        AdReporter.reportAdState(adRecord, true);
    }

    /**
     * Unlike dispatchLoadFailed, this leaves the record's state and its cache entry unchanged.
     */
    public final void dispatchShowFailed(AdRecord adRecord, FileWriteCallback fileWriteCallback) {
        AdEventLogger.logAdEvent(adRecord, "onShowFailed", fileWriteCallback);
        if (this.listener != null) {
            this.listener.onFailed();
        }
    }
}
