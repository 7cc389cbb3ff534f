/*
 * Observer that, on each notification after an installation id exists, submits an
 * "action_permission" report. The report carries the cached installation id, the notified object's
 * text, the version code and the app's install time. It then posts a ReadReportTask for the
 * BaseApp to the main thread.
 */
package com.fentedex.news;

import android.app.Application;

import app.config.AppVersionProvider;

import com.fentedex.common.BaseApp;
import com.fentedex.common.push.DeviceInfo;
import com.fentedex.common.push.PushDeviceIdProvider;
import com.fentedex.common.report.Report;
import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.common.utils.VersionUtils;

import java.util.Objects;
import java.util.Observable;
import java.util.Observer;

public final class PermissionObserver implements Observer {
    public final Application application;

    @Override
    public final void update(Observable observable, Object o) {
        // The gate reads DeviceInfo, while the reported itemId is read from PushDeviceIdProvider's
        // cache.
        if (DeviceInfo.instance.getInstallationId() != null) {
            Report.Builder builder = new Report.Builder();
            builder.itemId = PushDeviceIdProvider.getCachedInstallationId();
            builder.action = "action_permission";
            // A null argument is reported as an empty string.
            builder.referrer = o == null ? "" : o.toString();
            builder.sourceType = AppVersionProvider.versionCode;
            builder.readTime = VersionUtils.getInstallTime(application);
            androidx.core.os.ReportHelpers.submit(builder);
            BaseApp app = BaseApp.instance;
            // Throws if BaseApp.instance is unset, after the report has already been submitted, so
            // the task is not posted.
            Objects.requireNonNull(app);
            ThreadUtils.postToMain(new androidx.profileinstaller.ReadReportTask(app, 1));
        }
    }

    public PermissionObserver(Application application) {
        this.application = application;
    }

}
