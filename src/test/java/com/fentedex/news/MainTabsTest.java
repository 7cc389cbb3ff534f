package com.fentedex.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.activity.MainActivity;
import com.fentedex.news.config.ChannelConfigObserver;
import com.fentedex.news.config.VideoChannelConfig;
import com.fentedex.news.data.CommonConfigResponse;
import com.fentedex.news.follow.homepage.NewsTopicHomepageActivity;
import com.fentedex.news.auth.AccountTest;
import com.fentedex.news.fragment.HomeFragment;
import com.fentedex.news.network.ApiService;
import com.google.gson.JsonObject;

import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's Inbox and Explore tabs from the launcher, and the link that chooses a tab. */
@RunWith(AppTestRunner.class)
public class MainTabsTest {
    private final AppRun run = new AppRun();

    @Before
    public void setUp() throws Exception {
        AppRun.server();
        AppRun.installProviders(RuntimeEnvironment.getApplication());
    }

    private void waitFor(BooleanSupplier done) throws Exception {
        for (int i = 0; i < 150 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.dump(), done.getAsBoolean());
    }

    private HomeFragment home() {
        for (Fragment f : ((FragmentActivity) run.current).getSupportFragmentManager().getFragments()) {
            if (f instanceof HomeFragment) {
                return (HomeFragment) f;
            }
        }
        return null;
    }

    /** Taps the bottom tab at the position (its views carry only an icon). */
    private void tapTab(int position) throws Exception {
        ((ViewGroup) home().tabLayout.getChildAt(0)).getChildAt(position).performClick();
        run.settle();
    }

    /** Saves a login as the login screens do, with the stand-in's session for the user's password. */
    static void signIn(String phone, String password) throws Exception {
        JsonObject session = ApiClient.createService(ApiService.class).login(phone, password).execute().body().data;
        AccountManager.getInstance().saveLogin(null, phone, session.get("accessToken").getAsString(),
                session.get("refreshToken").getAsString(), session.get("userId").getAsString(), session.get("nickname").getAsString(), false, false);
    }

    /** Brian follows Amina; her Inbox tab lists that notification from the server. */
    @Test
    public void inboxListsTheNotifications() throws Exception {
        signIn("700000002", "brian123");
        boolean[] followed = {false};
        ApiClient.create(ApiService.class).follow("[{\"id\":\"u1\"}]").subscribe(r -> followed[0] = true);
        AccountTest.waitFor(() -> followed[0]);
        signIn("700000001", "amina123");
        run.start(null);
        tapTab(4);
        waitFor(() -> run.dump().contains("followed you"));
    }

    /** An Explore item opens its screen: the trending topic its page. */
    @Test
    public void exploreTopicOpensItsPage() throws Exception {
        run.start(null);
        tapTab(2);
        waitFor(() -> run.dump().contains("#Marathon"));
        run.step("tap:#Marathon");
        assertEquals(NewsTopicHomepageActivity.class, run.current.getClass());
    }

    /** A channel taken out on the Hot tab's channel page leaves the tab's strip when the page closes. */
    @Test
    public void channelTakenOutLeavesTheHotStrip() throws Exception {
        run.start(null);
        tapTab(3);
        waitFor(() -> run.dump().contains("#title \"News\""));
        run.step("tap:tab_settings");
        run.step("tap:edit_channel");
        // the remove mark of the first channel shown, News
        run.step("tap:remove_channel");
        run.step("tap:tab_close");
        assertEquals(MainActivity.class, run.current.getClass());
        assertFalse(run.dump(), run.dump().contains("#title \"News\""));
        assertTrue(run.dump(), run.dump().contains("#title \"Politics\""));
    }

    /** A blank video channel config from the server keeps the Videos tab's stored channels. */
    @Test
    public void blankVideoChannelConfigKeepsTheStoredChannels() {
        int stored = VideoChannelConfig.getChannels().size();
        CommonConfigResponse config = new CommonConfigResponse();
        config.setConfigKey("video_channels_en");
        config.setConfigValue(" ");
        BaseResponse<List<CommonConfigResponse>> response = new BaseResponse<>();
        response.bizCode = 10000;
        response.data = Collections.singletonList(config);
        new ChannelConfigObserver("video_channels_en").onNext(response);
        assertEquals(stored, VideoChannelConfig.getChannels().size());
    }

    /** morebuzz://main?tab=N opens the main screen on its tab N. */
    @Test
    public void mainLinkSelectsTheTab() throws Exception {
        run.start(null);
        run.step("link:morebuzz://main?tab=4");
        assertEquals(4, home().viewPager.getCurrentItem());
    }
}
