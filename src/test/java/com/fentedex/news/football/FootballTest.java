/*
 * Robolectric tests of the football screens (league page, standings, match list, match details,
 * team picker), run against the local server and its c-premier league. Screens are opened either
 * from a deep link through DeepLinkRouter, whose started Intent is then built with Robolectric, or
 * by building the activity class directly. Each test polls with waitFor until the view dump or the
 * views hold the expected values. It then checks ranks, percentages, saved preferences or fragment
 * counts. One test calls ConfigCallback directly with built responses and needs no screen at all.
 */
package com.fentedex.news.football;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.adapter.ConfigCallback;
import com.fentedex.news.adapter.DataCallback;
import com.fentedex.news.auth.AccountTest;
import com.fentedex.news.auth.LoginActivity;
import com.fentedex.news.football.activity.MatchDetailsActivity;
import com.fentedex.news.football.activity.MatchListActivity;
import com.fentedex.news.football.activity.SelectTeamActivity;
import com.fentedex.news.football.fragment.MatchFilterFragment;
import com.fentedex.news.follow.homepage.LeagueFollowLableActivity;
import com.galviza.news.more.ke.R;
import com.google.gson.JsonArray;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.deeplink.DeepLinkRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import retrofit2.Response;

/** The football screens against the stand-in's league (c-premier). */
@RunWith(AppTestRunner.class)
public class FootballTest {

    /**
     * Only the server is restarted here. The one test that signs in installs the providers and
     * clears the account itself.
     */
    @Before
    public void server() throws Exception {
        AppRun.server();
    }

    /** The league deep link opens the league page on its fixtures tab, filled with the league's matches. */
    @Test
    public void leagueLinkShowsTheLeagueFixtures() throws Exception {
        AppRun run = openLeague();
        // A fixture row names its league; the header names it too.
        waitFor(run, () -> run.dump().contains("#tv_league \"Premier League\""));
        // Checked only after the wait, because the fixture rows and the league header both fill in
        // from the same league data.
        assertTrue(run.dump(), run.dump().contains("#tv_name \"#Premier League\""));
    }

    /** The standings tab ranks the six teams by points. */
    @Test
    public void standingsTabRanksTheTeamsByPoints() throws Exception {
        AppRun run = openLeague();
        ((LeagueFollowLableActivity) run.current).contentPager.setCurrentItem(2);
        // Filled inside the polled lambda and cleared on every round, so after the wait it holds
        // only the rows read on the last poll.
        List<int[]> rows = new ArrayList<>();
        waitFor(run, () -> {
            RecyclerView list = run.current.findViewById(R.id.rv_league_standings);
            rows.clear();
            // Only the rows laid out as children are read, which can be fewer than the adapter's
            // six items. The condition below asks for at least two, so an order can be compared.
            for (int i = 0; list != null && i < list.getChildCount(); i++) {
                TextView rank = list.getChildAt(i).findViewById(R.id.tv_team_rank);
                TextView points = list.getChildAt(i).findViewById(R.id.tv_team_Pts);
                rows.add(new int[] {Integer.parseInt(rank.getText().toString()), Integer.parseInt(points.getText().toString())});
            }
            return list != null && list.getAdapter() != null && list.getAdapter().getItemCount() == 6 && rows.size() > 1;
        });
        // Ranks must run 1, 2, 3 in row order, and points must never rise down the list; for
        // example, rows (1, 15) and (2, 15) pass, but (1, 12) and (2, 15) fail.
        for (int i = 0; i < rows.size(); i++) {
            assertEquals(i + 1, rows.get(i)[0]);
            assertTrue(i == 0 || rows.get(i - 1)[1] >= rows.get(i)[1]);
        }
    }

    /**
     * The match list's league chips come from the common config (Recommended, All, then each
     * league); the first page lists the matches from now on, and a league's chip turns to its page.
     */
    @Test
    public void matchListShowsTheMatchesByLeague() throws Exception {
        // Built directly, with no Intent, as the match list opened without extras.
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(MatchListActivity.class).setup().get();
        waitFor(run, () -> run.dump().contains("#tv_home \"Highland Rovers\""));
        // Tapping a league chip turns the filter's pager to that league's page.
        run.step("tap:Premier League");
        MatchFilterFragment filter = (MatchFilterFragment) ((MatchListActivity) run.current).fragments.get(0);
        // The chips are Recommended, All, then the leagues; the first league, Premier League, is
        // therefore at index 2.
        assertEquals(2, filter.viewPager.getCurrentItem());
        // This view is captured once, right after the page turn; the wait below polls that same
        // view until its first match row is bound.
        View league = filter.fragments.get(2).getView();
        waitFor(run, () -> league.findViewById(R.id.tv_home) != null);
        assertEquals("Highland Rovers", ((TextView) league.findViewById(R.id.tv_home)).getText().toString());
        assertEquals("Premier League", ((TextView) league.findViewById(R.id.tv_league)).getText().toString());
        // The view made again, as on return from the back stack, keeps each chip and page once.
        int labels = filter.filterLabels.size();
        ((MatchListActivity) run.current).getSupportFragmentManager().beginTransaction().detach(filter).commitNow();
        ((MatchListActivity) run.current).getSupportFragmentManager().beginTransaction().attach(filter).commitNow();
        assertEquals(labels, filter.filterLabels.size());
        assertEquals(labels, filter.fragments.size());
    }

    /** The match link opens the match page with its two teams from the stand-in. */
    @Test
    public void matchLinkShowsTheTwoTeams() throws Exception {
        // The match deep link: the router starts MatchDetailsActivity, and the test builds it with
        // the Intent that carries the match id.
        new DeepLinkRouter().openUri("morebuzz://football_match_detail?id=m5", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(MatchDetailsActivity.class, next).setup().get();
        waitFor(run, () -> run.dump().contains("#tv_home_name \"Harbour City\""));
        assertTrue(run.dump(), run.dump().contains("#tv_away_name \"Coast Wanderers\""));
    }

    /** On a match still to come, a vote for the home side counts for the home side: the bar gives it all the votes. */
    @Test
    public void aHomeVoteCountsForTheHomeSide() throws Exception {
        // m12 is a match still to come, where voting is open.
        new DeepLinkRouter().openUri("morebuzz://football_match_detail?id=m12", null);
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(MatchDetailsActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).setup().get();
        waitFor(run, () -> run.dump().contains("#tv_home_name \"Harbour City\""));
        run.step("tap:vote_home");
        // Waits for the vote button's label to change, which shows the server has accepted the
        // vote.
        waitFor(run, () -> run.dump().contains("#vote_home \"Voted\""));
        // On a fresh server this is the only vote, so the bar gives the home side 100% and the
        // away side 0%.
        assertTrue(run.dump(), run.dump().contains("#tv_home \"100%\"") && run.dump().contains("#tv_away \"0%\""));
    }

    /** A signed-in user picks a team on the team picker: confirming follows it and closes the picker. */
    @Test
    public void choosingATeamFollowsIt() throws Exception {
        // Sets up the providers and clears any cached account before signing up, because this
        // class's @Before only restarts the server.
        AppRun.installProviders(RuntimeEnvironment.getApplication());
        AccountManager.instance = null;
        AccountTest.signUpBySms(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "711000601");
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(SelectTeamActivity.class).setup().get();
        waitFor(run, () -> run.dump().contains("#name \"Harbour City\""));
        // Picks the team by its visible name, then confirms with the button whose id is ok.
        run.step("tap:Harbour City");
        run.step("tap:ok");
        // The picker finishing is the sign that the follow was confirmed.
        waitFor(run, () -> run.current.isFinishing());
        // A substring check: the saved like_team value only has to contain tm1, so other team ids
        // may be stored alongside it.
        assertTrue(PreferenceUtils.getAppPrefs().getString("like_team", "").contains("tm1"));
    }

    /**
     * The league list's config answer (ConfigCallback, as the match filter asks for it): an empty
     * list is no crash, and a refused answer is a failure, on which the filter builds its fixed tabs.
     */
    @Test
    public void leagueConfigWithoutLeaguesIsNoCrashAndARefusalFails() {
        // Records, in order, whatever ConfigCallback passes on: the Throwable from onFailure or
        // the data from onGetData.
        List<Object> got = new ArrayList<>();
        ConfigCallback callback = new ConfigCallback(new DataCallback<Object>() {
            @Override
            public void onFailure(Throwable t) {
                got.add(t);
            }

            @Override
            public void onGetData(Object data) {
                got.add(data);
            }
        });
        BaseResponse<JsonArray> answer = new BaseResponse<>();
        answer.bizCode = 10000;
        answer.data = new JsonArray();
        // The Call argument is null, so the answer is handled only from the Response. With this
        // code and an empty array, neither callback runs, as the next line checks.
        callback.onResponse(null, Response.success(answer));
        assertTrue(got.isEmpty());
        // The same answer object is reused with only the code changed. This time exactly one
        // callback must run, and it must be a failure carrying a Throwable.
        answer.bizCode = 20001;
        callback.onResponse(null, Response.success(answer));
        assertEquals(1, got.size());
        assertTrue(got.get(0) instanceof Throwable);
    }

    /**
     * Opens the c-premier league page through its deep link and builds LeagueFollowLableActivity
     * from the Intent the router started.
     */
    private static AppRun openLeague() throws Exception {
        new DeepLinkRouter().openUri("morebuzz://football_league?id=c-premier", null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(LeagueFollowLableActivity.class, next).setup().get();
        return run;
    }

    /**
     * Polls for at most 100 rounds, each advancing the main looper by 100 ms and sleeping 50 ms,
     * then asserts the condition with the dump as the failure message.
     */
    private static void waitFor(AppRun run, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.dump(), done.getAsBoolean());
    }
}
