package com.fentedex.news.video;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.fentedex.news.AppRun;
import com.fentedex.news.video.ui.VideoDetailActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The video detail screen. */
@RunWith(RobolectricTestRunner.class)
public class VideoTest {

    /** App.onCreate initializes WorkManager, which the library keeps across tests. */
    @After
    public void releaseWorkManager() {
        androidx.work.impl.WorkManagerImpl.setDelegate(null);
    }

    /** A related video opened by id loads from the stand-in and fills the detail page. */
    @Test
    public void videoDetailLoadsTheVideoById() throws Exception {
        AppRun.server();
        // As the related-video rows of the detail page start it.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), VideoDetailActivity.class)
                .putExtra("videoId", "v1").putExtra("KEEP_PLAYING", true);
        AppRun run = new AppRun();
        VideoDetailActivity activity = Robolectric.buildActivity(VideoDetailActivity.class, intent).setup().get();
        run.current = activity;
        for (int i = 0; i < 100 && !run.dump().contains("\"Goal of the week: long-range strike\""); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.dump(), run.dump().contains("\"Goal of the week: long-range strike\""));
        assertTrue(activity.video != null && "v1".equals(activity.video.id));
    }
}
