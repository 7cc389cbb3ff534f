/*
 * Video author page. It shows one video-list fragment for the author, shares a link to the
 * author's videos, and ties playback to the activity lifecycle. The shared player is paused on
 * pause and destroy, and resumed only after a pause this page has seen. On creation the page sets
 * result code 123, carrying the video from the launch intent.
 */
package com.fentedex.news.follow.homepage;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.video.ui.MicroBlogVideoListFragment;
import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.event.PlaybackEvent;

import video.playback.PlayerController;
import video.playback.PlayerManager;

import app.config.FeatureFlags;

import app.util.ShareUtils;

import app.country.CountryManager;

public class VideoAuthorActivity extends BaseAuthorActivity {
    public static final int DEFAULT_INT = 0;
    /**
     * Becomes true at the first onPause and is never reset. onResume therefore skips the very
     * first resume and resumes the player on every return after that.
     */
    public boolean paused = false;

    @Override
    public final String getShareContent() {
        StringBuilder builder = new StringBuilder();
        FollowLabelData followLabelData = this.mPresenter.followLabel;
        if (followLabelData != null) {
            builder.append(getString(R.string.follow_label_share_default, followLabelData.name));
        }
        builder.append("\n");
        builder.append(FeatureFlags.baseUrl);
        if (followLabelData != null) {
            builder.append("author/" + followLabelData.id + String.format("?lang=%s&country=%s", CountryManager.getLanguage(), CountryManager.getSavedCountryCode()) + "&type=videos" + ShareUtils.buildSourceParam(String.format("morebuzz://%s?id=%s", "video_author", followLabelData.id)) + "\n");
        }
        return builder.toString();
    }

    @Override
    public final void onBackPressed() {
        // A view tagged play_view inside the content view makes back post a PlaybackEvent instead
        // of leaving. Only a back press with no such view closes the page.
        if (getWindow().findViewById(android.R.id.content).findViewWithTag("play_view") != null) {
            RxEventBus.Holder.INSTANCE.post(new PlaybackEvent());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final List<Fragment> createFragments() {
        ArrayList arrayList = new ArrayList();
        arrayList.add(MicroBlogVideoListFragment.Factory.newInstance(2, null, this.authorId, false));
        return arrayList;
    }

    @Override
    public final List<String> getTabTitles() {
        return Collections.emptyList();
    }

    public static void start(Context context, String id) {
        if (TextUtils.isEmpty(id)) {
            return;
        }
        Intent intent = new Intent(context, VideoAuthorActivity.class);
        intent.putExtra("author_id", id);
        if (!(context instanceof Activity)) {
            intent.addFlags(268435456);
        }
        context.startActivity(intent);
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Intent intent = new Intent();
        // The video extra is copied unchanged into the result. When the launch intent has no such
        // extra, the result carries null.
        intent.putExtra("video", (ListVideo) getIntent().getParcelableExtra("video"));
        setResult(123, intent);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        PlayerManager.getInstance(BaseApp.getAppContext()).pause();
    }

    @Override
    public final void onPause() {
        super.onPause();
        this.paused = true;
        PlayerManager.getInstance(BaseApp.getAppContext()).pause();
    }

    @Override
    public final void onResume() {
        super.onResume();
        if (this.paused) {
            // Resumes only if the shared manager currently holds a controller; otherwise nothing
            // happens.
            PlayerController playerController = PlayerManager.getInstance(BaseApp.getAppContext()).playerController;
            if (playerController != null) {
                playerController.resume();
            }
        }
    }
}
