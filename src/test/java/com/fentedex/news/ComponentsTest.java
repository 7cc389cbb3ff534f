/*
 * Drives the app's push, receiver, service and provider entry points as Android would, then checks
 * what they leave behind: notifications in the shadow NotificationManager, started activities and
 * services, pending jobs, unregistered receivers, notified URIs and log lines. Much of the work
 * finishes on other threads or on the main looper, so most tests poll with waitFor. Where a test
 * follows a notification's PendingIntent or a started intent, it opens that intent in AppRun and
 * checks the activity reached and its extras.
 */
package com.fentedex.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.job.JobScheduler;
import android.content.Intent;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import app.background.DownloadNotifyController;
import app.country.CountryManager;
import app.deeplink.DeepLinkRouter;
import com.fentedex.common.account.StubProvider;
import com.fentedex.news.activity.SplashActivity;
import com.fentedex.news.auth.AccountSyncService;
import com.fentedex.news.download.service.DownloadNotifyService;
import com.fentedex.news.fcm.MessageService;
import com.fentedex.news.newsdetail.push.PushNewsDetailActivity;
import com.fentedex.news.notification.KeepAliveService;
import com.fentedex.news.provider.MainProvider;
import com.fentedex.news.receiver.ConnectReceiver;
import com.galviza.news.more.ke.R;
import com.google.firebase.messaging.RemoteMessage;
import com.transsion.push.bean.PushMessage;
import com.transsion.push.service.PushJobIntentService;
import com.transsion.push.utils.PushMessageManager;

/** Push messages, and the manifest's and App's receivers, services and providers, started as Android does. */
@RunWith(AppTestRunner.class)
public class ComponentsTest {
    private Application app;
    private NotificationManager notifications;

    @Before
    public void setUp() throws Exception {
        // The server call comes before anything else in setup, followed by the application, its
        // providers, and the notification manager that the helpers below read.
        AppRun.server();
        app = RuntimeEnvironment.getApplication();
        AppRun.installProviders(app);
        notifications = app.getSystemService(NotificationManager.class);
    }

    /**
     * Each of up to 300 rounds advances the main looper by 100 ms and sleeps 50 ms of real time,
     * so background threads can progress too; the final assertion turns a timeout into a plain
     * failure.
     */
    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }

    private Notification waitForNotification() throws InterruptedException {
        waitFor(() -> !shadowOf(notifications).getAllNotifications().isEmpty());
        // Only the first posted notification is returned, and any later ones are ignored.
        return shadowOf(notifications).getAllNotifications().get(0);
    }

    /**
     * The same data payload serves the Firebase test and the push SDK test; the latter swaps id=a1
     * for id=a7.
     */
    private static final String ARTICLE_PUSH = "{\"title\":\"Heavy rain floods low-lying estates\",\"body\":\"Read the story\","
            + "\"content\":\"Estates under water after a night of rain\",\"url\":\"morebuzz://news_article_detail?id=a1\","
            + "\"type\":\"article\",\"priority\":\"HIGH\"}";

    @Test
    public void firebaseMessageShowsANotificationThatOpensTheArticle() throws Exception {
        Intent event = new Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.getPackageName());
        // The service is found through the manifest's MESSAGING_EVENT filter rather than by naming
        // the class, so an unregistered service makes get(0) throw.
        String name = app.getPackageManager().queryIntentServices(event, 0).get(0).serviceInfo.name;
        MessageService service = (MessageService) Robolectric.buildService(Class.forName(name).asSubclass(MessageService.class)).create().get();
        RemoteMessage.Builder message = new RemoteMessage.Builder("sender@fcm");
        // Every value in the JSON is a string, so Gson's Map holds strings, and each entry becomes
        // one data entry of the RemoteMessage.
        new com.google.gson.Gson().<java.util.Map<String, String>>fromJson(ARTICLE_PUSH, java.util.Map.class).forEach(message::addData);
        service.onMessageReceived(message.build());

        Notification notification = waitForNotification();
        assertEquals("Heavy rain floods low-lying estates", notification.extras.getString(Notification.EXTRA_TITLE));
        // The tap opens the splash, which hands the link on to MainActivity's deep-link router, which opens the article.
        AppRun run = new AppRun();
        // getSavedIntent gives the intent wrapped in the notification's PendingIntent, which
        // AppRun then starts.
        run.open(shadowOf(notification.contentIntent).getSavedIntent());
        assertEquals(PushNewsDetailActivity.class, run.current.getClass());
        assertEquals("a1", run.current.getIntent().getStringExtra("key_news_id"));
    }

    /** A push's article link opens the push detail, which loads the article's page from the stand-in; back hides the sheet and closes it. */
    @Test
    public void pushArticleDetailLoadsTheArticlePage() throws Exception {
        // The router records its start on the application, which getNextStartedActivity then hands
        // to AppRun.
        new DeepLinkRouter().openUri("morebuzz://news_article_detail?id=a7&isPush=true", null);
        AppRun run = new AppRun();
        run.open(shadowOf(app).getNextStartedActivity());
        WebView web = run.current.findViewById(R.id.web_mode_web_view);
        waitFor(() -> shadowOf(web).getLastLoadedUrl() != null);
        assertTrue(run.dump().contains("BaseWebView #web_mode_web_view"));
        // The shadow WebView only records the URL, so the test fetches that URL itself to check
        // the page's content.
        String page = new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(page.contains("<h1>Parliament debates election law changes</h1>") && page.contains("Reporters followed the story"));
        run.step("back");
        // Back does not finish at once, so the test polls isFinishing.
        waitFor(run.current::isFinishing);
    }

    @Test
    public void pushSdkMessageShowsANotificationThatCountsItsClick() throws Exception {
        PushMessage message = new PushMessage();
        // This id must come back as the long extra transsionMsgId of the tap intent.
        message.messageId = 42;
        message.data = ARTICLE_PUSH.replace("id=a1", "id=a7");
        PushMessageManager.handleMessage(message);

        Intent tap = shadowOf(waitForNotification().contentIntent).getSavedIntent();
        assertEquals(SplashActivity.class.getName(), tap.getComponent().getClassName());
        assertTrue(tap.getStringExtra("url").startsWith("morebuzz://news_article_detail?id=a7"));
        assertEquals(42, tap.getLongExtra("transsionMsgId", 0));
        assertEquals("push_transsion", tap.getStringExtra("key_from"));
    }

    @Test
    public void pushSdkBroadcastStartsThePushService() throws Exception {
        app.sendBroadcast(new Intent("tpush.intent.action.TPUSH_MSG_RECEIVER").setPackage(app.getPackageName())
                .putExtra("message", "{\"title\":\"hi\"}"));
        JobScheduler jobs = app.getSystemService(JobScheduler.class);
        // The broadcast's receiver does not start the service directly; it leaves a pending job,
        // which the test polls for.
        waitFor(() -> jobs.getPendingJob(1003) != null);
        assertEquals(PushJobIntentService.class.getName(), jobs.getPendingJob(1003).getService().getClassName());
    }

    @Test
    public void connectReceiverLooksUpTheCountryWhenTheNetworkComesBack() throws Exception {
        // The application has registered the receiver at start; after the connectivity broadcast
        // it unregisters itself, and the wait uses that as its sign of completion.
        assertTrue(connectReceiverRegistered());
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        waitFor(() -> !connectReceiverRegistered());
        assertEquals("ke", CountryManager.detectedCountry);
    }

    private boolean connectReceiverRegistered() {
        return shadowOf(app).getRegisteredReceivers().stream().anyMatch(w -> w.broadcastReceiver instanceof ConnectReceiver);
    }

    @Test
    public void mainProviderAnswersTheOtherProcesses() {
        // The query goes through the content resolver to MainProvider, which answers in the
        // cursor's extras rather than in rows.
        CountryManager.saveSelection("ng", "en");
        try (Cursor cursor = app.getContentResolver().query(
                Uri.parse("content://" + MainProvider.getAuthority(app) + "/getCurrentCountry"), null, null, null, null)) {
            assertEquals("ng", cursor.getExtras().getString("KEY_CURRENT_COUNTRY"));
        }
    }

    @Test
    public void keepAliveServiceShowsTheFetchedNewsAndThenTheHotSearches() throws Exception {
        // The service is started with path_code 2, flags 0 and start id 1.
        Robolectric.buildService(KeepAliveService.class, new Intent(app, KeepAliveService.class).putExtra("path_code", 2))
                .create().startCommand(0, 1);
        // Both conditions must hold at once, because the hot searches can appear in the
        // notification after the news title.
        waitFor(() -> notification103() != null && !text(R.id.tv_hot_1).isEmpty());
        // An item of the server's list, not the placeholder shown while none is fetched.
        String title = text(com.appsflyer.R.id.title);
        assertTrue(!title.isEmpty() && !title.equals(app.getString(R.string.click_for_more_details)));
        assertEquals("Floods in the capital", text(R.id.tv_hot_1));
    }

    private Notification notification103() {
        return shadowOf(notifications).getNotification(103);
    }

    private String text(int id) {
        // The big RemoteViews are inflated again on each call, so the text reflects the latest
        // notification 103; a missing or hidden view reads as empty.
        View view = notification103().bigContentView.apply(app, null);
        TextView text = view.findViewById(id);
        return text == null || text.getVisibility() != View.VISIBLE ? "" : text.getText().toString();
    }

    @Test
    public void accountSyncNotifiesItsProviderAndLogsTheColdStart() throws Exception {
        // coldStartReported is static, so it is cleared to let this sync log a cold start even if
        // an earlier test reported one.
        SplashActivity.coldStartReported = false;
        AccountSyncService service = Robolectric.buildService(AccountSyncService.class).create().get();
        // initAuthority runs before contentUri is read for the sync's authority and for the check
        // below.
        StubProvider.initAuthority(app);
        service.syncAdapter.onPerformSync(new Account("u1", "com.galviza.news.more.ke"), new Bundle(),
                StubProvider.contentUri.getAuthority(), null, new SyncResult());
        assertTrue(shadowOf(app.getContentResolver()).getNotifiedUris().stream().anyMatch(n -> n.uri.equals(StubProvider.contentUri)));
        waitFor(() -> ShadowLog.getLogsForTag("FA").stream().anyMatch(l -> l.msg.contains("cold_start_from") && l.msg.contains("account_sync")));
    }

    @Test
    public void downloadNotifyServiceRunsInTheForeground() {
        // With two remaining tasks, the notification's content text must contain 2.
        DownloadNotifyController.INSTANCE.getNotifyModel().setRemainTaskCount(2);
        DownloadNotifyController.INSTANCE.startNotifyService();
        // startNotifyService only records the start intent, so the test builds and starts the
        // service itself from that intent.
        Intent start = shadowOf(app).getNextStartedService();
        DownloadNotifyService service = Robolectric.buildService(DownloadNotifyService.class, start).create().startCommand(0, 1).get();
        assertNotNull(shadowOf(service).getLastForegroundNotification());
        assertTrue(shadowOf(service).getLastForegroundNotification().contentView.apply(app, null)
                .<TextView>findViewById(R.id.tv_content).getText().toString().contains("2"));
    }

    @Test
    public void mainReceiverStopsTheKeepAliveService() {
        app.sendBroadcast(new Intent("com.fentedex.news.ACTION_CLOSE_KEEP_ALIVE_SERVICE").setPackage(app.getPackageName()));
        // Idling the main looper delivers the broadcast, so the stop request is recorded before it
        // is read.
        ShadowLooper.idleMainLooper();
        assertEquals(KeepAliveService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }
}
