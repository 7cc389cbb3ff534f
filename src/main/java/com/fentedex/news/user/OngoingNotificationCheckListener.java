/*
 * Handles the ongoing-notification switch. Turning it off stops KeepAliveService right away, and
 * turning it on starts nothing here. Either way, the new state is saved under the
 * "ONGOING_NOTIFICATION_SWITCH" flag, the key SettingActivity reads in onResume.
 */
package com.fentedex.news.user;

import android.content.Intent;
import android.widget.CompoundButton;

import androidx.appcompat.graphics.drawable.SumJoinFlagHelpers;

import com.fentedex.common.BaseApp;
import com.fentedex.news.App;
import com.fentedex.news.notification.KeepAliveService;

public final class OngoingNotificationCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        if (!isChecked) {
            int scope = App.DEFAULT_VALUE;
            BaseApp.getAppContext().stopService(new Intent(BaseApp.getAppContext(), KeepAliveService.class));
        }
        SumJoinFlagHelpers.putFlag("ONGOING_NOTIFICATION_SWITCH", isChecked);
    }
}
