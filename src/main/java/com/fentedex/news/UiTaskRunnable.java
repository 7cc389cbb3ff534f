/*
 * Runs one of three UI jobs selected by action: opening a URL through the UIBusService, showing or
 * loading an interstitial ad and reporting one that is shown, or opening the soft keyboard for a
 * report dialog's edit text. The payload is a String for codes 0 and 1 and an
 * OtherReportInputDialog for every other code.
 */
package com.fentedex.news;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.fentedex.common.BaseApp;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ActivityTracker;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.common.utils.VersionUtils;
import com.fentedex.news.detailmore.OtherReportInputDialog;
import com.netease.tech.uibus.UIBusService;

import ad.InterstitialAdManager;
import ad.InterstitialCallback;
import app.util.SplashAdLoader;

public final class UiTaskRunnable implements Runnable {

    public final Object payload;
    public final int action;

    public UiTaskRunnable(Object payload, int action) {
        this.action = action;
        this.payload = payload;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0: {
                String url = (String) payload;
                UIBusService busService = ServiceLocator.getService(UIBusService.class);
                // When no UIBusService is registered, the URL is dropped without any report.
                if (null != busService) {
                    busService.openUri(url, null);
                }
                break;
            }
            case 1: {
                String type = (String) payload;
                boolean adShowed = false;
                int splashAdType = SplashAdLoader.SPLASH_AD_TYPE;

                InterstitialAdManager eventTracker = InterstitialAdManager.getInstance();
                int currentVersion = App.DEFAULT_VALUE;
                ActivityTracker.init(BaseApp.getAppContext());
                Activity activity = ActivityTracker.getCurrentActivity();
                int defaultValue = VersionUtils.versionCode;
                boolean isMonkey = false;
                try {
                    // An exception from isUserAMonkey is logged and treated as not running under a
                    // monkey test.
                    isMonkey = ActivityManager.isUserAMonkey();
                } catch (Exception e) {
                    Log.e("b", Log.getStackTraceString(e));
                }
                // An ad is only considered when not under a monkey test and when a live,
                // non-finishing activity exists to show it on.
                if (!isMonkey && null != activity && !activity.isFinishing()) {
                    // Shows the ready ad when no load is in flight. Otherwise it starts a load
                    // tagged with type, and nothing is shown on this call.
                    if (!InterstitialAdManager.loading && eventTracker.isReady()) {
                        InterstitialCallback callback = new InterstitialCallback(eventTracker, type);
                        eventTracker.ad.setFullScreenContentCallback(callback);
                        eventTracker.ad.show(activity);
                        adShowed = true;
                    } else {
                        eventTracker.load(type);
                    }
                }
                // A success report is sent only when show() was called here; loads and skipped
                // cases report nothing.
                if (adShowed) {
                    Report.Builder builder = new Report.Builder();
                    builder.actionParam = "admob_request";
                    builder.progress = "bind";
                    builder.referrer = type;
                    builder.action = "success";
                    androidx.core.os.ReportHelpers.submit(builder);
                }
                break;
            }
            default: {
                View editText = ((OtherReportInputDialog) payload).editText;
                // Uses the edit text's own context to get the input manager, then requests the
                // keyboard with no extra flags.
                InputMethodManager imm = (InputMethodManager) editText.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.showSoftInput(editText, 0);
                break;
            }
        }
    }
}
