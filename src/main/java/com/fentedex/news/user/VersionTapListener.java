/*
 * Counts taps on the version label. On every fifth tap it shows a toast with the configured and
 * default channel, copies the installation ID to the clipboard when one exists, and resets the
 * count to zero.
 */
package com.fentedex.news.user;

import android.text.TextUtils;
import android.view.View;

import com.fentedex.common.push.DeviceInfo;
import com.fentedex.news.debug.DebugActivity;

import app.config.AppVersionProvider;

import app.util.ToastUtils;

public final class VersionTapListener implements View.OnClickListener {
    public int tappingCount = 0;

    @Override
    public final void onClick(View v) {
        tappingCount++;
        if (tappingCount == 5) {
            ToastUtils.showTextToast("Channel=" + AppVersionProvider.getChannel() + "\n"
                    + "CurChannel=" + AppVersionProvider.getDefaultChannel());
            String installationId = DeviceInfo.instance.getInstallationId();
            if (!TextUtils.isEmpty(installationId)) {
                DebugActivity.copyToClipboard(installationId);
            }
            tappingCount = 0;
        }
    }
}
