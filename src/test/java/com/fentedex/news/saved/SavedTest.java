/*
 * Follows one article through saving and unsaving. The test signs in, opens the article's detail
 * from a deep link and saves it from the more menu. It then sees the article on OfflineActivity's
 * saved tab, unsaves it and sees it leave the tab. Two AppRun objects drive the two screens side
 * by side, and AccountTest.waitFor does the polling.
 */
package com.fentedex.news.saved;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import app.deeplink.DeepLinkRouter;
import com.fentedex.common.account.AccountManager;
import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.auth.AccountTest;
import com.fentedex.news.auth.LoginActivity;
import com.fentedex.news.offline.OfflineActivity;

import favourite.FavouriteManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Saved articles: an article saved from its detail's menu is listed on the Saved tab, and leaves it when unsaved. */
@RunWith(AppTestRunner.class)
public class SavedTest {

    @Test
    public void articleSavedFromItsDetailIsListedInSaved() throws Exception {
        AppRun.server();
        AppRun.installProviders(RuntimeEnvironment.getApplication());
        // Saving needs an account. Clearing the static instance first keeps an account signed in
        // by an earlier test out of this one.
        AccountManager.instance = null;
        AccountTest.signUpBySms(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "711000301");
        new DeepLinkRouter().openUri("morebuzz://news_article_detail?id=a1", null);
        AppRun detail = new AppRun();
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The class comes from the started intent's component, so whatever screen the router picks
        // for the link is built.
        Activity article = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        detail.current = article;
        AccountTest.waitFor(() -> detail.dump().contains("Heavy rain floods low-lying estates"));
        // The more menu must open first; save_later is an item inside it.
        detail.step("tap:img_more");
        detail.step("tap:save_later");
        // As the Me screen opens it, on the saved tab.
        AppRun saved = new AppRun();
        // TAB 1 selects the saved tab, while the offline tests pass 0 for the offline tab.
        saved.current = Robolectric.buildActivity(OfflineActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OfflineActivity.class).putExtra("TAB", 1)).setup().get();
        AccountTest.waitFor(() -> saved.dump().contains("\"Heavy rain floods low-lying estates\""));
        // Unsaved on the article (past the first-save hint the save opened), it leaves the tab.
        detail.current = article;
        detail.step("tap:img_more");
        detail.step("tap:save_later");
        // The id leaving FavouriteManager's newsIds shows the unsave took effect before the tab is
        // shown again.
        AccountTest.waitFor(() -> !FavouriteManager.getInstance().newsIds.contains("a1"));
        // Switching to Offline and back to Saved makes the tab show its list afresh.
        saved.step("tap:Offline");
        saved.step("tap:Saved");
        AccountTest.waitFor(() -> !saved.dump().contains("\"Heavy rain floods low-lying estates\""));
    }
}
