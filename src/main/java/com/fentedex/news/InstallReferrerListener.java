/*
 * Receives the result of connecting to the Play Install Referrer service. Each known response code
 * is reported as an install_referrer event, and on success the referrer details are fetched and
 * passed to ReferrerHandler. The connection is ended after any result, so one listener serves a
 * single setup callback.
 */
package com.fentedex.news;

import android.os.RemoteException;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.android.installreferrer.api.InstallReferrerClient;
import com.android.installreferrer.api.InstallReferrerStateListener;
import com.android.installreferrer.api.ReferrerDetails;

public final class InstallReferrerListener implements InstallReferrerStateListener {
    /**
     * This client is needed again in the callback, both to read the referrer and to end the
     * connection.
     */
    public final InstallReferrerClient client;

    public InstallReferrerListener(InstallReferrerClient client) {
        this.client = client;
    }

    @Override
    public final void onInstallReferrerServiceDisconnected() {
    }

    @Override
    public final void onInstallReferrerSetupFinished(int responseCode) {
        switch (responseCode) {
            case InstallReferrerClient.InstallReferrerResponse.OK:
                Report.Builder builder1 = new Report.Builder();
                builder1.referrer = "install_referrer";
                builder1.itemId = "connection_established";
                // The success report is sent before the referrer is read, so it is recorded even
                // if getInstallReferrer throws RemoteException. That exception is only printed.
                ReportUtils.submitReport(builder1.build());
                // Connection established.
                try {
                    ReferrerDetails response = this.client.getInstallReferrer();
                    if (null != response) {
                        ReferrerHandler.handleInstallReferrer(response);
                    }
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                break;
            case InstallReferrerClient.InstallReferrerResponse.FEATURE_NOT_SUPPORTED:
                // API not available on the current Play Store app.
                Report.Builder builder2 = new Report.Builder();
                builder2.referrer = "install_referrer";
                builder2.itemId = "not_supported";
                ReportUtils.submitReport(builder2.build());
                break;
            case InstallReferrerClient.InstallReferrerResponse.SERVICE_UNAVAILABLE:
                // Connection couldn't be established.
                Report.Builder builder3 = new Report.Builder();
                builder3.referrer = "install_referrer";
                builder3.itemId = "service_unavailable";
                ReportUtils.submitReport(builder3.build());
                break;
        }
        // Unlisted codes, such as DEVELOPER_ERROR, send no report but still reach endConnection
        // here.
        this.client.endConnection();
    }
}
