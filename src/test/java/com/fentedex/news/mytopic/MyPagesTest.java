/*
 * Checks the user's topic list and a profile's following and followers lists. Each test opens
 * activities the way deep links would, then polls their view dump for expected text. Every test
 * starts from the server and providers set up in the @Before method, with AccountManager's static
 * instance cleared. open routes a link, takes the intent it started and builds whichever activity
 * class that intent names.
 */
package com.fentedex.news.mytopic;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.deeplink.DeepLinkRouter;
import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.auth.AccountTest;
import com.fentedex.news.auth.LoginActivity;
import com.fentedex.news.follow.FollowManager;

import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The user's own pages: the topics they follow, whom a user follows and who follows them. */
@RunWith(AppTestRunner.class)
public class MyPagesTest {

    @Before
    public void server() throws Exception {
        AppRun.server();
        AppRun.installProviders(RuntimeEnvironment.getApplication());
        // Clearing the static instance keeps an account signed in by an earlier test in the same
        // process out of this one.
        AccountManager.instance = null;
    }

    /** A topic followed is listed on My topics, as the feed's followed-topics row opens it. */
    @Test
    public void myTopicsListsAFollowedTopic() throws Exception {
        // Following needs an account, so a number is signed up first. Each test in these files
        // uses its own number.
        AccountTest.signUpBySms(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "711000401");
        FollowLabelData topic = new FollowLabelData();
        topic.id = "t-budget";
        topic.followType = "Tag";
        // The null second argument passes no callback. The result is observed through
        // topic.isFollowed instead.
        FollowManager.getInstance().requestFollow(topic, null);
        // toggled: followed once the stand-in has kept it
        AccountTest.waitFor(topic::isFollowed);
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(MyTopicActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), MyTopicActivity.class)).setup().get();
        // The topic is shown with its hash sign. My topics is built directly from a plain intent,
        // not through a link.
        waitFor(run, () -> run.dump().contains("\"#National Budget\""));
    }

    /** A profile's following and followers counts open the lists of the stand-in's follows of u1. */
    @Test
    public void profileOpensFollowingAndFollowers() throws Exception {
        AppRun run = open("morebuzz://user_info?id=u1");
        waitFor(run, () -> run.dump().contains("\"Amina Otieno\""));
        // run.step taps the view with that id. The list it opens is then found in the same run's
        // dump.
        run.step("tap:following_container");
        waitFor(run, () -> run.dump().contains("\"Election 2024\""));
        // The profile is opened again through the link rather than by going back, so the followers
        // tap starts from a fresh screen.
        AppRun profile = open("morebuzz://user_info?id=u1");
        waitFor(profile, () -> profile.dump().contains("\"Amina Otieno\""));
        profile.step("tap:followers_container");
        waitFor(profile, () -> profile.dump().contains("\"Brian Kamau\""));
    }

    private static AppRun open(String link) throws Exception {
        new DeepLinkRouter().openUri(link, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppRun run = new AppRun();
        // The class is resolved by name from the started intent, so any target the router picks
        // can be built. asSubclass throws if that class is not an Activity.
        run.current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        return run;
    }

    /**
     * Polls up to 100 rounds of idling the main looper by 100 ms and sleeping 50 ms, then makes
     * one last check that fails with the dump.
     */
    private static void waitFor(AppRun run, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.dump(), done.getAsBoolean());
    }
}
