/*
 * Checks that the video, explore and hot tabs each show seeded items after a start from the
 * launcher, and that the feed diff treats a match row without its match as a different row.
 * assertTabShows() finds the HomeFragment, selects a tab by key through selectChannel, then polls
 * only that page's view tree with shows() until the expected text appears. The hot tab's channels
 * depend on the country saved during the start. One test sets the network operator first, and the
 * other lets the start look up the country from the server. The diff test builds two ListArticle
 * rows by hand and needs no activity.
 */
package com.fentedex.news.adapter;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.auth.AccountTest;
import com.fentedex.news.data.BaseData;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.fragment.HomeFragment;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import app.country.CountryManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The home tabs besides For You list the stand-in's items. */
@RunWith(AppTestRunner.class)
public class FeedTest {

    /**
     * From the start, each tab chosen as MainActivity chooses one (HomeFragment.selectChannel)
     * shows its list: the video channels' first page, the explore topics and the hot tab's first
     * channel (news).
     */
    @Test
    public void videoExploreAndHotTabsShowTheirLists() throws Exception {
        // a Kenyan SIM: the start takes the phone's country from it, and with it the hot tab's channels
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(TelephonyManager.class)).setNetworkOperator("63902");
        // The operator is set before the start, because the start reads the country from it.
        AppRun run = new AppRun().start(null);
        // Each pair holds the key passed to selectChannel and a title that only a loaded first
        // page would show.
        String[][] tabs = {{"video", "Goal of the week: long-range strike"}, {"explore", "#Marathon"},
                {"hot", "Heavy rain floods low-lying estates"}};
        for (String[] tab : tabs) {
            assertTabShows(run, tab[0], tab[1]);
        }
    }

    /**
     * Without a SIM the start asks the server for the country of the device's address (the
     * stand-in answers ke), and the hot tab lists the channels of that country.
     */
    @Test
    public void hotTabWithoutSimShowsTheChannelsOfTheAddressCountry() throws Exception {
        // No network operator is set here, so the start has to fall back to the server lookup.
        AppRun run = new AppRun().start(null);
        // a person waits on the splash while the lookup runs; the run's clock skips that wait
        AccountTest.waitFor(() -> !"none".equals(CountryManager.getSavedCountryCode()));
        // The hot tab is checked only after a country other than "none" has been saved.
        assertTabShows(run, "hot", "Heavy rain floods low-lying estates");
    }

    /**
     * A refresh in which a match row (showStyle 100) comes back without its match: the presenters'
     * diff (DiffCallback) takes it for another row.
     */
    @Test
    public void matchRowThatLostItsMatchIsAnotherRow() {
        // The two rows share showStyle 100 and the id m1; only the old one carries a Match.
        ListArticle old = new ListArticle();
        ListArticle now = new ListArticle();
        old.showStyle = now.showStyle = 100;
        old.id = now.id = "m1";
        old.footballMatch = new Match();
        old.footballMatch.setMatchId("m1");
        ArrayList<BaseData> before = new ArrayList<>();
        ArrayList<BaseData> after = new ArrayList<>();
        before.add(old);
        after.add(now);
        // Same id and style are not enough: when only one side has a match, areItemsTheSame
        // returns false.
        assertFalse(new DiffCallback(before, after).areItemsTheSame(0, 0));
    }

    /** Chooses the tab as MainActivity does (HomeFragment.selectChannel) and waits for the text. */
    private static void assertTabShows(AppRun run, String tab, String text) throws Exception {
        // The loop keeps the last HomeFragment it finds. If there is none, home stays null and
        // selectChannel throws.
        HomeFragment home = null;
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            home = f instanceof HomeFragment ? (HomeFragment) f : home;
        }
        home.selectChannel(tab);
        // Only the selected page is searched, so the same text on another page of the pager does
        // not count.
        View page = home.fragments.get(home.viewPager.getCurrentItem()).getView();
        for (int i = 0; i < 100 && !shows(page, text); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        // The failure message starts with the tab key and is followed by the full dump.
        assertTrue(tab + "\n" + run.dump(), shows(page, text));
    }

    private static boolean shows(View v, String text) {
        // Views that are hidden or have zero height are skipped together with their children, so
        // rows that are not laid out do not count.
        if (v.getVisibility() != View.VISIBLE || v.getHeight() == 0) {
            return false;
        }
        // The whole text must match. A TextView that merely contains the text is not enough.
        if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
            return true;
        }
        // Searches depth first and stops at the first view that matches.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            if (shows(((ViewGroup) v).getChildAt(i), text)) {
                return true;
            }
        }
        return false;
    }
}
