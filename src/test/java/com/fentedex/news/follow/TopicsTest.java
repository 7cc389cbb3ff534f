package com.fentedex.news.follow;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.account.AccountManager;
import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.auth.AccountTest;
import com.fentedex.news.auth.LoginActivity;
import com.fentedex.news.widget.FollowButton;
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

/** Topic, tribe and author pages against the stand-in's labels, tribes and posts. */
@RunWith(AppTestRunner.class)
public class TopicsTest {

    /**
     * Runs before each test. A follow, vote or join kept by the server in one test is not present
     * in the next.
     */
    @Before
    public void server() throws Exception {
        AppRun.server();
        AppRun.installProviders(RuntimeEnvironment.getApplication());
        // Drops the shared AccountManager instance, so this test does not reuse an account that an
        // earlier test cached.
        AccountManager.instance = null;
    }

    /**
     * The topic page lists the topic's articles; tapping follow is kept by the stand-in, so the
     * page opened again shows the topic followed.
     */
    @Test
    public void topicPageListsItsArticlesAndFollowIsKept() throws Exception {
        // Opening the link and filling the list are separate steps, so the next line waits for a
        // known article title before it uses the follow button.
        AppRun run = open("morebuzz://news_topic_detail?id=t-budget");
        waitFor(run, () -> run.dump().contains("\"Central bank holds interest rate\""));
        FollowButton follow = run.current.findViewById(R.id.fb_follow);
        // On a freshly started server the topic starts unfollowed, so the tap below can only turn
        // it on.
        assertFalse(follow.isFollowed());
        follow.performClick();
        waitFor(run, follow::isFollowed);
        // A second, separate activity instance. Its followed state can come only from what the
        // server kept, not from the first page's widget.
        AppRun again = open("morebuzz://news_topic_detail?id=t-budget");
        waitFor(again, () -> again.dump().contains("\"Central bank holds interest rate\"")
                && ((FollowButton) again.current.findViewById(R.id.fb_follow)).isFollowed());
    }

    /**
     * Signed in, a tap on an option of the topic's poll card casts the vote: the stand-in counts
     * it, and the card shows the chosen option's share from the counts it returns.
     */
    @Test
    public void pollCardVotesForTheTappedOption() throws Exception {
        // Voting needs a signed-in user, so a new account is made first with its own phone number.
        AccountTest.signUpBySms(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "711000501");
        AppRun run = open("morebuzz://news_topic_detail?id=t-phones");
        RecyclerView list = run.current.findViewById(R.id.article_recycler);
        // Waits until the list holds more than four items, so the item at position 2 exists before
        // the scroll.
        waitFor(run, () -> list.getAdapter() != null && list.getAdapter().getItemCount() > 4);
        // Scrolling lays out the item at position 2, where the poll card is expected, so its
        // option text Camera appears in the dump and can be tapped.
        list.scrollToPosition(2);
        run.step("tap:Camera");
        // With the only vote counted on a fresh server, the chosen option gets the whole share, so
        // 100% is expected next to the Voted label.
        waitFor(run, () -> run.dump().contains("\"Camera(Voted)\"") && run.dump().contains("\"100%\""));
    }

    /** A tribe's home page names the tribe and lists its posts. */
    @Test
    public void tribePageListsItsPosts() throws Exception {
        AppRun run = open("morebuzz://tribe_home_page?id=tr-runners");
        waitFor(run, () -> run.dump().contains("\"Morning Runners\"") && run.dump().contains("\"10 km before sunrise. Who else runs in the rain?\""));
    }

    /** A signed-in user joins a tribe from its page: the stand-in confirms, and the button turns to Joined. */
    @Test
    public void joiningATribeTurnsTheButtonToJoined() throws Exception {
        // Joining needs a signed-in user, so a new account is made first with its own phone
        // number.
        AccountTest.signUpBySms(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "711000702");
        AppRun run = open("morebuzz://tribe_home_page?id=tr-gadgets");
        waitFor(run, () -> run.dump().contains("\"Gadget Talk\""));
        run.step("tap:fb_follow");
        // Both the button's own state and its Joined label must change; the label alone could
        // update before the widget does.
        waitFor(run, () -> ((FollowButton) run.current.findViewById(R.id.fb_follow)).isFollowed() && run.dump().contains("\"Joined\""));
    }

    /** An author's page names the author and lists their articles. */
    @Test
    public void authorPageShowsTheAuthorAndTheirArticles() throws Exception {
        AppRun run = open("morebuzz://article_author?id=src-capital");
        waitFor(run, () -> run.dump().contains("\"Capital Times\"") && run.dump().contains("\"Parliament debates election law changes\""));
    }

    /** The microblog detail shows the post. */
    @Test
    public void microBlogDetailShowsThePost() throws Exception {
        AppRun run = open("morebuzz://micro_blog_detail?id=p3");
        waitFor(run, () -> run.dump().contains("10 km before sunrise. Who else runs in the rain?"));
    }

    /**
     * The unchecked cast is for the Class returned by Class.forName, which is narrowed to an
     * Activity subclass.
     */
    @SuppressWarnings("unchecked")
    private static AppRun open(String link) throws Exception {
        // The router starts whichever activity the link maps to. Its class is read back from the
        // started Intent, so this helper works for any page link.
        new DeepLinkRouter().openUri(link, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppRun run = new AppRun();
        // setup() takes the activity through create, start and resume, so its first requests are
        // already sent when the helper returns.
        run.current = Robolectric.buildActivity((Class<? extends Activity>) Class.forName(next.getComponent().getClassName()), next).setup().get();
        return run;
    }

    /**
     * Polls for at most 100 rounds, each advancing the main looper by 100 ms and sleeping 50 ms
     * for background threads. It then asserts the condition with the dump as the failure message.
     */
    private static void waitFor(AppRun run, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.dump(), done.getAsBoolean());
    }
}
