package com.fentedex.news.offline;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;

import app.deeplink.DeepLinkRouter;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.UriUtils;
import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.config.ChannelManager;
import com.fentedex.news.data.ChannelItem;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.adapter.ArticleDataSource;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.data.MicroBlog;
import com.fentedex.news.download.common.DownloadCenterActivity;
import com.fentedex.news.network.ApiService;
import com.google.android.exoplayer2.offline.DownloadRequest;

import download.DownloadManager;
import download.task.DownloadTask;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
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
        waitFor(run, () -> ChannelItem.getChannelItems().size() > 1);
        // As the Me screen opens it, on the offline tab.
        Intent offline = new Intent(RuntimeEnvironment.getApplication(), OfflineActivity.class).putExtra("TAB", 0);
        run.current = Robolectric.buildActivity(OfflineActivity.class, offline).setup().get();
        run.step("tap:start_btn_container");
        waitFor(run, () -> run.dump().contains("#content \"Hospital launches free screening week\""));
        // The run ends with its toast, after the last channel's answer.
        waitFor(run, () -> ShadowToast.getLatestToast() != null);
        // Room refuses the main thread: the stored rows are read on another one.
        ExecutorService io = Executors.newSingleThreadExecutor();
        assertTrue(io.submit(() -> DBManager.getInstance(RuntimeEnvironment.getApplication())
                .offlineArticleDao().queryById("a1").size()).get() > 0);
    }

    /** A download of a micro post's media, started as the feed's video rows start one, is listed in the download center. */
    @Test
    public void downloadCenterListsAStartedDownload() throws Exception {
        AppRun.server();
        ListArticle post = ApiClient.createService(ApiService.class).getArticleDetail("p1", null).execute().body().data;
        String url = post.microblogVOS.get(0).originUrl;
        DownloadTask.Builder builder = new DownloadTask.Builder(url, UriUtils.getFileName(url));
        builder.extras.put("KEY_MODEL", post);
        DownloadManager.DownloadManagerCompanion.getInstance(RuntimeEnvironment.getApplication()).enqueue(new DownloadTask(builder));

        new DeepLinkRouter().openUri("morebuzz://download_center", null);
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(DownloadCenterActivity.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(run, () -> run.dump().contains("#tv_title_download \"Packed stadium tonight, what an atmosphere!\""));
    }

    /** On wifi, leaving the app hands the feed's video post that streams in DASH periods to the download service. */
    @Test
    public void leavingTheAppOnWifiSendsAStreamedVideoPostToTheDownloadService() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setNetworkInfo(ConnectivityManager.TYPE_WIFI,
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        File mpd = new File(app.getCacheDir(), "clip.mpd");
        Files.write(mpd.toPath(), ("<MPD xmlns=\"urn:mpeg:dash:schema:mpd:2011\" type=\"static\" mediaPresentationDuration=\"PT10S\"><Period>"
                + "<AdaptationSet mimeType=\"video/mp4\"><Representation id=\"v\" codecs=\"avc1.42c01e\" width=\"320\" height=\"240\" bandwidth=\"300000\">"
                + "<BaseURL>clip.mp4</BaseURL><SegmentBase indexRange=\"0-99\"/></Representation></AdaptationSet></Period></MPD>").getBytes(StandardCharsets.UTF_8));
        MicroBlog video = new MicroBlog();
        video.originUrl = Uri.fromFile(mpd).toString();
        ListArticle post = new ListArticle();
        post.showStyle = 6;
        post.title = "Clip";
        post.microblogVOS = List.of(video);
        ArticleDataSource.cache.add(post);
        Robolectric.buildActivity(MainActivity.class).get().onBecameBackground(null);
        ArticleDataSource.cache.remove(post);
        Intent[] started = new Intent[1];
        waitFor(new AppRun(), () -> {
            for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()) != null; ) {
                if ("com.google.android.exoplayer.downloadService.action.ADD_DOWNLOAD".equals(next.getAction())) {
                    started[0] = next;
                }
            }
            return started[0] != null;
        });
        assertEquals(Uri.fromFile(mpd), ((DownloadRequest) started[0].getParcelableExtra("download_request")).uri);
    }

    private static void waitFor(AppRun run, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.current == null ? "" : run.dump(), done.getAsBoolean());
    }
}
