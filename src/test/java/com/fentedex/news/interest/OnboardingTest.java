/*
 * Robolectric tests of the first-start choices: the interests picked, the optional gender step,
 * and the country and language picker. The interest tests first fetch the common config and wait
 * until InterestDefaults holds the interests, because InterestSettingsActivity lists them from
 * there. They then tap through the screen and check the preferences it writes. One test clears the
 * local committed flag and starts the app again, expecting the flag to come back from the server.
 * The country test picks a country and reads the saved code and language from CountryManager.
 */
package com.fentedex.news.interest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import app.country.CountryManager;
import app.interest.InterestDefaults;
import com.fentedex.common.utils.PreferenceUtils;
import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.activity.CountryManagerActivity;
import com.fentedex.news.auth.AccountTest;
import com.fentedex.news.config.Config;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The first start's choices: the interests picked on the interest page, the country and language on the picker. */
@RunWith(AppTestRunner.class)
public class OnboardingTest {

    @Test
    public void pickedInterestsAreKept() throws Exception {
        AppRun.server();
        // the interests come with the common config, as the splash fetches it
        Config.fetchCommonConfig();
        // The interest page cannot list anything until the config answer has filled
        // InterestDefaults, so the page is built only after this wait.
        AccountTest.waitFor(() -> !InterestDefaults.getInterests().isEmpty());
        // as the video list opens it after a few plays
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(InterestSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InterestSettingsActivity.class)).setup().get();
        AccountTest.waitFor(() -> run.dump().contains("\"Politics\""));
        run.step("tap:Politics");
        run.step("tap:tv_commit");
        // The activity finishing after the commit tap marks the end of the flow, so the
        // preferences are read after this wait.
        AccountTest.waitFor(run.current::isFinishing);
        assertTrue(PreferenceUtils.getPreferences().getBoolean("interests_committed", false));
        // Exactly one interest must be picked, and its id must be politics; the failure message is
        // the stored list.
        assertTrue(PreferenceUtils.getPreferences().getString("pick_interest_list", ""),
                InterestDefaults.getPickedInterests().size() == 1 && "politics".equals(InterestDefaults.getPickedInterests().get(0).id));
    }

    /**
     * With extras asked for (a web page sets add_extra_interests through the bridge's updateSp), the
     * gender step comes first; the interests then picked reach the server, which tells a later start
     * that they are picked.
     */
    @Test
    public void pickedInterestsReachTheServer() throws Exception {
        AppRun.server();
        Config.fetchCommonConfig();
        AccountTest.waitFor(() -> !InterestDefaults.getInterests().isEmpty());
        // Set before the activity is built, so the screen sees it as it opens and shows the gender
        // step first.
        PreferenceUtils.getAppPrefs().edit().putBoolean("add_extra_interests", true).apply();
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(InterestSettingsActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), InterestSettingsActivity.class)).setup().get();
        AccountTest.waitFor(() -> run.dump().contains("#gender_female_circle_view"));
        run.step("tap:Female");
        run.step("tap:tv_next_step");
        AccountTest.waitFor(() -> run.dump().contains("\"Politics\""));
        run.step("tap:Politics");
        run.step("tap:tv_commit");
        AccountTest.waitFor(run.current::isFinishing);
        // The Female tap must have stored the asserted value 2 under interest_gender.
        assertEquals(2, PreferenceUtils.getAppPrefs().getInt("interest_gender", -1));
        // as after a change of country: the next start asks the server whether interests are picked
        PreferenceUtils.getAppPrefs().edit().remove("interests_committed").apply();
        new AppRun().start(null);
        // The flag was removed locally, so it can come back only from the server's answer during
        // this new start.
        AccountTest.waitFor(() -> PreferenceUtils.getAppPrefs().getBoolean("interests_committed", false));
    }

    /** After a first start with no SIM, the country picker of the Me screen lists the countries; the one tapped is kept. */
    @Test
    public void countryChosenIsKept() throws Exception {
        // A plain first start happens before the picker is opened, as the Me screen would follow
        // it.
        new AppRun().start(null);
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(CountryManagerActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CountryManagerActivity.class)).setup().get();
        run.step("tap:Uganda");
        // Read right after the tap, with no wait, so the tap must save the country code and
        // language at once.
        assertEquals("ug", CountryManager.getSavedCountryCode());
        assertEquals("en", CountryManager.getLanguage());
    }
}
