/*
 * Reports failed requests from the AppsFlyer attribution SDK to the app's analytics. Success is
 * ignored. Each error becomes a report carrying the error code, the message, the cached install
 * id, the followed topics, the network type and device details, and that report is sent from a
 * background daemon thread.
 */
package com.fentedex.news;

import android.os.Build;

import androidx.annotation.NonNull;

import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ConnectivityMonitor;
import com.fentedex.common.utils.CollectionUtils;
import com.fentedex.common.utils.ThreadUtils;
import com.appsflyer.attribution.AppsFlyerRequestListener;

import app.task.DispatchRunnable;

public final class AppsFlyerErrorListener implements AppsFlyerRequestListener {
    @Override
    public void onSuccess() {
    }

    @Override
    public void onError(int errorCode, @NonNull String errorMsg) {
        Report.Builder builder = new Report.Builder();
        builder.itemId = PushDeviceIdProvider.getCachedInstallationId();
        builder.action = "appsflyer_start_error";
        builder.actionParam = String.valueOf(errorCode);
        builder.referrer = errorMsg;
        builder.followTopics = CollectionUtils.getFollowTopics();
        builder.networkType = ConnectivityMonitor.getInstance().networkType;
        // The device string joins brand, model and SDK level with underscores, so brand X and
        // model Y on API 33 give "X_Y_33".
        builder.deviceInfo = Build.BRAND + "_" + Build.MODEL + "_" + Build.VERSION.SDK_INT;
        ThreadUtils.postToDaemon(new DispatchRunnable(builder, 0));
    }
}
