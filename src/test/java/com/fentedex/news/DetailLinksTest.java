package com.fentedex.news;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.fentedex.common.network.ApiClient;
import com.fentedex.news.network.ApiService;
import com.galviza.news.more.ke.R;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.deeplink.DeepLinkRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The detail screens the deep-link router opens: live, coverage, short videos, vote. */
@RunWith(AppTestRunner.class)
public class DetailLinksTest {

    @Before
    public void server() throws Exception {
        AppRun.server();
        AppRun.installProviders(RuntimeEnvironment.getApplication());
    }

    /** A live shows its title under the player's frame, with its tabs, and its Live tab lists the channel's lives (their text). */
    @Test
    public void liveLinkShowsTheLive() throws Exception {
        AppRun run = open("morebuzz://news_live_detail?id=live1");
        waitFor(run, () -> run.dump().contains("#tv_title \"Live: parliament session\"")
                && run.dump().contains("#youtube_container") && run.dump().contains("\"Comment\"")
                && run.dump().contains("#tv_title \"Watch the debate live.\""));
    }

    /** A coverage names itself and lists its articles on the hot tab. */
    @Test
    public void coverageLinkListsTheCoveragesArticles() throws Exception {
        AppRun run = open("morebuzz://news_coverage_detail?id=sc-election");
        waitFor(run, () -> run.dump().contains("#tv_name \"#Election Special\"")
                && run.dump().contains("\"Campaign economy: what the budget means for voters\""));
    }

    /** The short-video link lists the stand-in's videos in the grid. */
    @Test
    public void lannetroLinkListsTheShortVideos() throws Exception {
        AppRun run = open("morebuzz://lannetro?loc=list");
        waitFor(run, () -> run.dump().contains("#tv_title \"Inside the new phone factory\""));
    }

    /** A short video's link opens the feed at that video, with more videos after it. */
    @Test
    public void lannetroDetailLinkOpensTheVideo() throws Exception {
        AppRun run = open("morebuzz://news_lannetro_detail?id=v1");
        waitFor(run, () -> {
            androidx.recyclerview.widget.RecyclerView list = run.current.findViewById(R.id.ry_video);
            return list.getChildCount() > 0 && list.getAdapter().getItemCount() > 2
                    && "Goal of the week: long-range strike".contentEquals(((TextView) list.getChildAt(0).findViewById(R.id.tv_title)).getText());
        });
    }

    /** A short video opened from the grid shows the counts the server holds now: a like given since the grid loaded counts. */
    @Test
    public void lannetroVideoShowsItsCurrentCounts() throws Exception {
        AppRun run = open("morebuzz://lannetro?loc=list");
        waitFor(run, () -> run.dump().contains("#tv_title \"Inside the new phone factory\""));
        MainTabsTest.signIn("700000002", "brian123");
        ApiService api = ApiClient.createService(ApiService.class);
        api.circleLike("v2", null, "1").execute();
        String likes = api.postInfo("v2", null, null, "3").blockingFirst().post.likeCount;
        run.step("tap:Inside the new phone factory");
        waitFor(run, () -> run.dump().contains("#tv_like \"" + likes + "\""));
    }

    /** A vote shows its question and its options with their counts. */
    @Test
    public void voteLinkShowsTheVoteAndItsOptions() throws Exception {
        AppRun run = open("morebuzz://vote_detail?id=vote1");
        waitFor(run, () -> run.dump().contains("#vote_title \"Who wins the city marathon?\"")
                && run.dump().contains("\"Defending champion  (0)\""));
    }

    @SuppressWarnings("unchecked")
    private static AppRun open(String link) throws Exception {
        new DeepLinkRouter().openUri(link, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        return run;
    }

    private static void waitFor(AppRun run, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.dump(), done.getAsBoolean());
    }
}
