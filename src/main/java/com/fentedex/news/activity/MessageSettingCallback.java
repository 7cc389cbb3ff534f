/*
 * Retrofit callback for the push-settings request. It decodes isPush into two booleans on
 * MessageSettingActivity and stores them in AppPreferences. On an unsuccessful body or a failed
 * call it reads the saved values instead. Every path ends in show(), so the switches are redrawn
 * and the loading view hidden whatever the outcome.
 */
package com.fentedex.news.activity;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.AppPreferences;
import com.fentedex.news.data.PushResponse;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Takes the server's push type (1 = like and reply, 2 = like only, 4 = reply only, 0 = none) into
 * the switches of MessageSettingActivity and saves it locally. When the server gives none, the
 * locally saved switches show.
 */
public final class MessageSettingCallback implements Callback<PushResponse> {
    public final MessageSettingActivity activity;

    public MessageSettingCallback(MessageSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<PushResponse> call, Response<PushResponse> response) {
        PushResponse body = response.body();
        AppPreferences prefs = (AppPreferences) BaseApp.getCache();
        if (body != null && body.isSuccessful()) {
            // Worked values: isPush 1 turns both on, 2 only like, 4 only reply, and 0 or any other
            // value (3, for example) both off.
            activity.likeEnabled = body.isPush == 1 || body.isPush == 2;
            activity.replyEnabled = body.isPush == 1 || body.isPush == 4;
            // Stored so that a later failed request still shows these choices.
            prefs.putBoolean2("like_switch", activity.likeEnabled);
            prefs.putBoolean2("reply_switch", activity.replyEnabled);
        } else {
            showSaved(prefs);
        }
        show();
    }

    @Override
    public void onFailure(Call<PushResponse> call, Throwable t) {
        showSaved((AppPreferences) BaseApp.getCache());
        show();
    }

    private void showSaved(AppPreferences prefs) {
        // Both default to true, so with nothing saved yet both switches show as on.
        activity.likeEnabled = prefs.getBoolean2("like_switch", true);
        activity.replyEnabled = prefs.getBoolean2("reply_switch", true);
    }

    private void show() {
        activity.updateLikeSwitch();
        activity.updateReplySwitch();
        activity.loadingView.hide();
    }
}
