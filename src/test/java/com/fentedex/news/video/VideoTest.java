package com.fentedex.news.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.video.ui.RelatedVideoActivity;
import com.fentedex.news.video.ui.VideoDetailActivity;
import com.fentedex.news.youtubelive.YoutubeDetailActivity;
import com.galviza.news.more.ke.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** The video detail screen against the stand-in's video v1. */
@RunWith(AppTestRunner.class)
public class VideoTest {

    /** A video opened by id, as the related-video rows open it, loads from the stand-in and shows its title. */
    @Test
    public void videoDetailShowsTheVideoById() throws Exception {
        AppRun run = new AppRun();
        VideoDetailActivity activity = openV1(run);
        for (int i = 0; i < 100 && !run.dump().contains("\"Goal of the week: long-range strike\""); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.dump(), run.dump().contains("\"Goal of the week: long-range strike\""));
        assertTrue(activity.video != null && "v1".equals(activity.video.id));
    }

    /** Opens the video detail screen for the stand-in's video v1 by id, as the related-video rows do. */
    private static VideoDetailActivity openV1(AppRun run) throws Exception {
        AppRun.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("videoId", "v1").putExtra("KEEP_PLAYING", true);
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        run.current = activity;
        return activity;
    }

    /** The Facebook share button of a loaded video, with no Facebook app on the phone, opens the share dialog. */
    @Test
    public void videoDetailShareButtonOpensTheShareDialog() throws Exception {
        AppRun run = new AppRun();
        VideoDetailActivity activity = openV1(run);
        waitFor(run, () -> activity.video != null);
        run.step("tap:share_fb");
        assertNotNull(run.dump(), activity.getSupportFragmentManager().findFragmentByTag("ShareDialogFragment"));
    }

    /**
     * The YouTube-detail link, opened from the launcher as a push opens it, shows the video by id
     * and below it the related list (v7 shares v1's channel, so it comes first, after the comments).
     */
    @Test
    public void youtubeDetailLinkShowsTheVideoAndItsRelatedList() throws Exception {
        AppRun run = new AppRun().start(new Intent(Intent.ACTION_VIEW, Uri.parse("morebuzz://news_youtube_detail?id=v1")));
        waitFor(run, () -> run.current instanceof RelatedVideoActivity && run.dump().contains("#title \"Goal of the week: long-range strike\""));
        ((RecyclerView) run.current.findViewById(R.id.ry)).scrollToPosition(2);
        waitFor(run, () -> run.dump().contains("#title \"Marathon finish in slow motion\""));
    }

    /** The YouTube player screen, recreated as on rotation, keeps one player in its container. */
    @Test
    public void youtubePlayerScreenRecreatedKeepsOnePlayer() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), YoutubeDetailActivity.class)
                .putExtra("video_id", "v1");
        ActivityController<YoutubeDetailActivity> controller =
                Robolectric.buildActivity(YoutubeDetailActivity.class, intent).setup();
        controller.recreate();
        ShadowLooper.idleMainLooper();
        int players = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.youtube_container) {
                players++;
            }
        }
        assertEquals(1, players);
    }

    private static void waitFor(AppRun run, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.dump(), done.getAsBoolean());
    }
}
