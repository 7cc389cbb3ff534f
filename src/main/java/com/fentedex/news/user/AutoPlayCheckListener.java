/*
 * Reacts to the autoplay-on-mobile-data switch. It stores the new state under the
 * "autoplay_non_wifi" flag and, when a player controller already exists, pushes the same value to
 * it directly.
 */
package com.fentedex.news.user;

import android.widget.CompoundButton;

import androidx.appcompat.graphics.drawable.SumJoinFlagHelpers;

import com.fentedex.common.BaseApp;
import com.fentedex.news.App;

import video.playback.PlayerController;
import video.playback.PlayerManager;

public final class AutoPlayCheckListener implements CompoundButton.OnCheckedChangeListener {
    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        SumJoinFlagHelpers.putFlag("autoplay_non_wifi", isChecked);
        int routeScope = App.DEFAULT_VALUE;
        PlayerController player = PlayerManager.getInstance(BaseApp.getAppContext()).playerController;
        if (player != null) {
            player.setAutoPlayNonWifi(isChecked);
        }
    }
}
