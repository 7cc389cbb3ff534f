/*
 * Hosts a YouTube player fragment for the video id passed in the "video_id" intent extra. onCreate
 * applies the chosen language, inflates the layout and reuses or adds the player fragment before
 * handing it a service key and a DetailInitListener. The same hand-off is repeated from
 * onActivityResult for two request codes, and onBackPressed reroutes back presses while the player
 * is in full screen.
 */
package com.fentedex.news.youtubelive;

import android.content.Intent;
import android.os.Bundle;
import android.os.RemoteException;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.JsonUtil;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerSupportFragmentX;
import com.google.android.youtube.player.internal.q_2;
import com.google.android.youtube.player.internal.s;
import com.galviza.news.more.ke.R;

import app.youtube.listener.DetailInitListener;

import app.country.LocaleHelper;
import app.country.CountryManager;

public class YoutubeDetailActivity extends AppCompatActivity {

    public static final int DEFAULT_VALUE = 0;

    public final boolean autoPlayNonWifi;
    public boolean fullscreen = false;

    public YouTubePlayerSupportFragmentX playerFragment;
    public YouTubePlayer youTubePlayer;
    public DetailInitListener playerHelper;

    public YoutubeDetailActivity() {
        // Read once when the activity is built and defaulting to true if the preference is absent,
        // so later preference changes do not reach this instance.
        autoPlayNonWifi = PreferenceUtils.getAppPrefs().getBoolean("autoplay_non_wifi", true);
    }

    @Override
    public final void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);

        // Runs before setContentView, so the layout is inflated after the language change.
        LocaleHelper.getInstance().setLocale(this, CountryManager.getLanguage2());

        setContentView(R.layout.activity_youtube_detail);

        // If the extra is missing, videoId is null and is passed on to the listener unchanged.
        final String videoId = getIntent().getStringExtra("video_id");
        playerHelper = new DetailInitListener(this, videoId);
        playerFragment = (YouTubePlayerSupportFragmentX) getSupportFragmentManager().findFragmentById(R.id.youtube_container);
        // After the activity is recreated the FragmentManager restores the old fragment, so it is
        // reused here instead of adding a second one to the container.
        if (playerFragment == null) {
            playerFragment = new YouTubePlayerSupportFragmentX();
            getSupportFragmentManager().beginTransaction().add(R.id.youtube_container, playerFragment).commitAllowingStateLoss();
        }
        // Runs on every onCreate, whether the fragment was found or newly added.
        playerFragment.X(JsonUtil.buildServiceKey(), playerHelper);

    }

    @Override
    public final void onBackPressed() {
        // In full screen, back goes to the player and the activity is not finished.
        if (fullscreen && youTubePlayer != null) {
            // This class never assigns fullscreen or youTubePlayer; both are public fields, so
            // this branch depends on them being set from outside.
            s internalPlayer = (s) youTubePlayer;
            try {
                internalPlayer.b.F1();
                return;
            } catch (RemoteException e) {
                // onBackPressed cannot declare a checked exception, so the RemoteException is
                // rethrown wrapped.
                throw new q_2(e);
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, @Nullable Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // For either request code, the call from onCreate is repeated with the same listener;
        // playerFragment is already set by onCreate, and other codes only reach super.
        if (requestCode == 1 || requestCode == 332) {
            playerFragment.X(JsonUtil.buildServiceKey(), playerHelper);
        }
    }
}
