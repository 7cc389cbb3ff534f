/*
 * Drives the podcast screens under Robolectric. One test follows a podcast deep link into
 * PodcastDetailActivity and checks the AudioPlayer that PlaybackConnector holds. The other pulls
 * to refresh a listening channel and counts one episode in the presenter's data. Both call
 * AppRun.server() first, then poll with waitFor, which idles the main looper and sleeps between
 * checks so that background answers can land. run.current must be set before waitFor runs, since
 * its failure message is run.dump() of that activity.
 */
package com.fentedex.news.listening;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.adapter.BaseNewsListPresenter;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.fragment.ArticleListFragment;
import com.fentedex.news.listening.activity.ListenChannelActivity;
import com.fentedex.news.listening.activity.PodcastDetailActivity;
import com.fentedex.news.listening.service.AudioPlayerService;
import com.galviza.news.more.ke.R;
import com.scwang.smartrefresh.layout.constant.RefreshState;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

import app.audio.PlaybackConnector;
import app.deeplink.DeepLinkRouter;
import app.listening.AudioPlayer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The podcast detail screen and the audio service it binds. */
@RunWith(AppTestRunner.class)
public class PodcastTest {

    /**
     * The podcast link opens the episode from the stand-in and plays it on the bound service's
     * player, which queues the podcast's episodes; the playlist lists the next ones, and a tap
     * plays one.
     */
    @Test
    public void podcastLinkPlaysTheEpisodeAndListsTheNextOnes() throws Exception {
        // Called before the link is opened and the activity is built, so the episode's data can be
        // fetched as soon as the screen is set up.
        AppRun.server();
        Application app = RuntimeEnvironment.getApplication();
        // The service runs in the app's process, so bindService hands back its own binder.
        AppRun.services();
        // The router only starts an intent. getNextStartedActivity below takes that intent, and
        // Robolectric builds the activity from it, because nothing else launches it in a test.
        new DeepLinkRouter().openUri("morebuzz://podcast_detail?id=e1", null);
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(PodcastDetailActivity.class, shadowOf(app).getNextStartedActivity()).setup().get();
        // The quoted title in the dump shows the episode has loaded. Only after that is the player
        // expected to hold e1 and to be set to play.
        waitFor(run, () -> run.dump().contains("\"Floods and the city\""));
        AudioPlayer player = PlaybackConnector.getInstance().player;
        // The player PlaybackConnector holds must equal the binder of the AudioPlayerService that
        // AppRun.services() reports as running, which ties the screen's playback to that service.
        assertEquals(((AudioPlayerService) AppRun.services().running.get(AudioPlayerService.class.getName())).binder, player);
        assertEquals("e1", player.getCurrentArticleId());
        assertTrue(player.getPlaybackInfo().getPlayWhenReady());
        // The playlist button lists the podcast's next episodes; tapping one plays it on the same player.
        PodcastDetailActivity detail = (PodcastDetailActivity) run.current;
        // Waits for four items in the player's queue, of which the dialog below is expected to
        // list three as the next ones. The playlist button is tapped only then, so the dialog has
        // them all.
        waitFor(run, () -> player.getPlaybackInfo().getMediaItemCount() == 4);
        detail.getBinding().playerControl.getPlayListView().performClick();
        // A one-slot array lets the lambda hand the found row out, since a lambda can only capture
        // effectively final locals.
        View[] row = new View[1];
        // The search is repeated on each round, since the dialog and its RecyclerView rows appear
        // only after the looper has run.
        waitFor(run, () -> (row[0] = playlistRow(detail, "What the polls say")) != null);
        // Checks both the titles and their order, as the dialog's audio list holds them.
        assertEquals(List.of("Budget day explained", "What the polls say", "A week in review"),
                detail.getPlaylistDialog().getAudioList().stream().map(a -> a.title).collect(Collectors.toList()));
        // Tapping the row for the second title switches the same player to e3, and it must still
        // be set to play.
        row[0].performClick();
        assertEquals("e3", player.getCurrentArticleId());
        assertTrue(player.getPlaybackInfo().getPlayWhenReady());
    }

    /** A listening channel lists each episode once, also after a second pull to refresh. */
    @Test
    public void listeningChannelRefreshListsEachEpisodeOnce() throws Exception {
        AppRun.server();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListenChannelActivity.class)
                .putExtra("EXTRA_KEY_LISTEN_CHANNEL_NAME", "news");
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(ListenChannelActivity.class, intent).setup().get();
        waitFor(run, () -> run.dump().contains("\"Floods and the city\""));
        ArticleListFragment list = (ArticleListFragment) ((ListenChannelActivity) run.current)
                .getSupportFragmentManager().findFragmentById(R.id.container);
        // Waits until the first load has left its refresh state before forcing another one. The
        // assertion that follows needs autoRefresh to report that it started a refresh.
        waitFor(run, () -> list.refreshLayout.d1 == RefreshState.None);
        assertTrue(list.refreshLayout.autoRefresh());
        waitFor(run, () -> list.refreshLayout.d1 == RefreshState.None);
        // Counts e1 among the presenter's items after the second load. A refresh that appended to
        // the list instead of replacing it would give 2.
        long e1 = ((BaseNewsListPresenter<?>) list.presenter).getDatas().stream()
                .filter(d -> d instanceof ListArticle && "e1".equals(((ListArticle) d).id)).count();
        assertEquals(1, e1);
    }

    /** The shown row of the playlist dialog with the title. */
    private static View playlistRow(PodcastDetailActivity detail, String title) {
        // Each step tolerates null, so a poll before the dialog exists returns null and waitFor
        // simply tries again.
        Dialog dialog = detail.getPlaylistDialog() == null ? null : detail.getPlaylistDialog().getDialog();
        RecyclerView list = dialog == null ? null : dialog.findViewById(R.id.list);
        // Only the RecyclerView's attached child views are scanned, so a row scrolled out of view
        // would not be found.
        for (int i = 0; list != null && list.isShown() && i < list.getChildCount(); i++) {
            if (title.contentEquals(((TextView) list.getChildAt(i).findViewById(R.id.title)).getText())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /**
     * Polls done up to 100 times. Each round runs main-looper tasks due within 100 ms, then sleeps
     * 50 ms of real time so other threads can post their results. That is at least 5 seconds
     * before the final check fails with the activity's dump as its message.
     */
    private static void waitFor(AppRun run, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // Evaluates the condition once more, so a condition met during the last sleep still
        // passes.
        assertTrue(run.dump(), done.getAsBoolean());
    }
}
