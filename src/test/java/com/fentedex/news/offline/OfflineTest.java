/*
 * Tests offline reading and the download center. One test fetches channels, starts an offline
 * download on OfflineActivity, and checks both a listed article and a row stored through
 * DBManager's DAO. The other enqueues a media download built from an article detail, then finds it
 * listed in DownloadCenterActivity. waitFor here also works before run.current is set, using an
 * empty failure message instead of a dump.
 */
package com.fentedex.news.offline;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import app.deeplink.DeepLinkRouter;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.UriUtils;
import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.config.ChannelManager;
import com.fentedex.news.data.ChannelItem;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.download.common.DownloadCenterActivity;
import com.fentedex.news.network.ApiService;

import download.DownloadManager;
import download.task.DownloadTask;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** Offline reading and downloads: the chosen channels' articles stored and listed, the download center's tasks. */
@RunWith(AppTestRunner.class)
public class OfflineTest {

    @Test
    public void startedDownloadStoresAndListsTheChannelsArticles() throws Exception {
        // The channels the offline screen offers, fetched as MainActivity does on the start.
        AppRun.server();
        ChannelManager.getInstance().fetchChannels();
        AppRun run = new AppRun();
        // No activity exists yet, so run.current is still null during this wait. More than one
        // channel item shows the fetch has answered.
        waitFor(run, () -> ChannelItem.getChannelItems().size() > 1);
        // As the Me screen opens it, on the offline tab.
        Intent offline = new Intent(RuntimeEnvironment.getApplication(), OfflineActivity.class).putExtra("TAB", 0);
        run.current = Robolectric.buildActivity(OfflineActivity.class, offline).setup().get();
        // The tap starts the download of the offered channels. An article title listed under
        // #content shows that articles arrived.
        run.step("tap:start_btn_container");
        waitFor(run, () -> run.dump().contains("#content \"Hospital launches free screening week\""));
        // The run ends with its toast, after the last channel's answer.
        waitFor(run, () -> ShadowToast.getLatestToast() != null);
        // Room refuses the main thread: the stored rows are read on another one.
        ExecutorService io = Executors.newSingleThreadExecutor();
        // get() blocks the test until the query finishes on the executor. A count above zero means
        // a1 was stored for offline reading.
        assertTrue(io.submit(() -> DBManager.getInstance(RuntimeEnvironment.getApplication())
                .offlineArticleDao().queryById("a1").size()).get() > 0);
    }

    /** A download of a micro post's media, started as the feed's video rows start one, is listed in the download center. */
    @Test
    public void downloadCenterListsAStartedDownload() throws Exception {
        AppRun.server();
        // execute() runs the call on the test thread. body().data is the ListArticle whose first
        // microblog entry carries the media URL.
        ListArticle post = ApiClient.createService(ApiService.class).getArticleDetail("p1", null).execute().body().data;
        String url = post.microblogVOS.get(0).originUrl;
        // The file name is derived from the URL itself.
        DownloadTask.Builder builder = new DownloadTask.Builder(url, UriUtils.getFileName(url));
        // The post rides along in the task's extras under KEY_MODEL, and the title checked below
        // is expected to come from it.
        builder.extras.put("KEY_MODEL", post);
        // Enqueued before the center opens, so the center must list a task that was already
        // started.
        DownloadManager.DownloadManagerCompanion.getInstance(RuntimeEnvironment.getApplication()).enqueue(new DownloadTask(builder));

        new DeepLinkRouter().openUri("morebuzz://download_center", null);
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(DownloadCenterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        // The post's text shows in the download row's title view.
        waitFor(run, () -> run.dump().contains("#tv_title_download \"Packed stadium tonight, what an atmosphere!\""));
    }

    private static void waitFor(AppRun run, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // run.current can be null when a wait starts before any activity is built, as in the first
        // test.
        assertTrue(run.current == null ? "" : run.dump(), done.getAsBoolean());
    }
}
