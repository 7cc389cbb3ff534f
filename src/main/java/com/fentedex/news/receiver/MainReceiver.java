/*
 * Dispatches on the intent action. A report extra is rebuilt and submitted, the two close actions
 * stop KeepAliveService or HotTagService, and screen-on asks HotSearchBar for a fresh config.
 * report() is the sending side of the first action.
 */
package com.fentedex.news.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.news.notification.HotSearchBar;
import com.fentedex.news.notification.HotTagService;
import com.fentedex.news.notification.KeepAliveService;

/**
 * Receives the app's own broadcasts: reports sent from the notification services, and requests to
 * stop those services; a screen turning on refreshes the hot searches.
 */
public final class MainReceiver extends BroadcastReceiver {
    public static final String ACTION_REPORT_EVENT = "com.fentedex.news.ACTION_REPORT_EVENT";

    /** Sends the report to the app's receiver, which submits it. */
    public static void report(Context context, Report.Builder builder) {
        // setPackage keeps the broadcast inside this app; the builder travels as a Parcelable
        // extra under "report", the key that onReceive reads.
        context.sendBroadcast(new Intent(ACTION_REPORT_EVENT).setPackage(context.getPackageName()).putExtra("report", builder));
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        if (ACTION_REPORT_EVENT.equals(action)) {
            Report.Builder builder = intent.getParcelableExtra("report");
            // A broadcast missing the extra is ignored.
            if (builder != null) {
                ReportUtils.submitReport(builder.build());
            }
        } else if ("com.fentedex.news.ACTION_CLOSE_KEEP_ALIVE_SERVICE".equals(action)) {
            context.stopService(new Intent(context, KeepAliveService.class));
        } else if ("com.fentedex.news.ACTION_CLOSE_HOT_TAG_SERVICE".equals(action)) {
            context.stopService(new Intent(context, HotTagService.class));
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            // The system sends ACTION_SCREEN_ON only to receivers registered in code, not to ones
            // declared in the manifest.
            HotSearchBar.requestHotSearchConfig();
        }
    }
}
