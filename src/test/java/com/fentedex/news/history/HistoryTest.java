/*
 * Robolectric tests of the reading-history screen and its notifications tab, each run against a
 * freshly started server. One test opens an article from a deep link and reads the history row
 * count off the main thread until Room holds a row. It then builds ReadHistoryActivity and waits
 * for the article to be listed. The other test switches to the notifications tab and waits until
 * the fragment's list holds a pulled message. It then checks that the message's text is shown.
 * waitFor here returns a result rather than asserting, so each caller supplies its own failure
 * message.
 */
package com.fentedex.news.history;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import app.deeplink.DeepLinkRouter;
import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.data.DBManager;
import com.fentedex.news.data.ListNotification;
import com.fentedex.news.fcm.NotificationListFragment;

/**
 * Reading history: an article opened from a deep link is stored and listed on the history tab; the
 * notifications tab pulls the server's new messages, stores them and lists them.
 */
@RunWith(AppTestRunner.class)
public class HistoryTest {

    /**
     * Polls for at most 100 rounds, each advancing the main looper by 100 ms and sleeping 50 ms of
     * real time, and returns the last value of the condition.
     */
    private static boolean waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        return done.getAsBoolean();
    }

    @Test
    public void openedArticleIsListedInHistory() throws Exception {
        AppRun.server();
        new DeepLinkRouter().openUri("morebuzz://news_article_detail?id=a2", null);
        Intent detail = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The detail activity is built and then not kept; opening it is what writes the history
        // row counted below.
        Robolectric.buildActivity(Class.forName(detail.getComponent().getClassName()).asSubclass(Activity.class), detail).setup();
        // Room refuses the main thread: the row count is read on another one.
        ExecutorService io = Executors.newSingleThreadExecutor();
        // Each poll submits the count query to the single worker thread and blocks on get(). A
        // failing query is rethrown as an AssertionError rather than read as zero rows.
        assertTrue("no history row", waitFor(() -> {
            try {
                return io.submit(() -> DBManager.getInstance(RuntimeEnvironment.getApplication()).historyDao().getCount()).get() > 0;
            } catch (Exception e) {
                throw new AssertionError(e);
            }
        }));

        AppRun run = new AppRun();
        // Opened only after a row exists, so the history tab loads from a database that already
        // holds the article.
        run.current = Robolectric.buildActivity(ReadHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadHistoryActivity.class)).setup().get();
        // Waits for the text expected from the article opened above.
        assertTrue(run.dump(), waitFor(() -> run.dump().contains("City council opens new market")));
    }

    @Test
    public void notificationsTabListsThePulledMessages() throws Exception {
        AppRun.server();
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(ReadHistoryActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ReadHistoryActivity.class)).setup().get();
        run.step("tap:Notifications");
        // The notifications page is the second fragment, index 1, of the activity's fragments.
        NotificationListFragment list = (NotificationListFragment) ((ReadHistoryActivity) run.current).fragments.get(1);
        // Rows of type 1 are the ones whose data is a ListNotification, as the cast below relies
        // on.
        assertTrue(waitFor(() -> list.notificationList.stream().anyMatch(row -> row.type == 1)));
        // The first pulled message's row shows its text.
        ListNotification first = (ListNotification) list.notificationList.stream().filter(row -> row.type == 1).findFirst().get().data;
        // The closing quote is left off, so the row's title only has to start with the message's
        // content.
        assertTrue(run.dump(), waitFor(() -> run.dump().contains("#title \"" + first.getContent())));
    }
}
