package com.news.publication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.Uri;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;
import com.google.gson.JsonObject;
import com.netease.tech.uibus.UIBusService;
import com.news.publication.ui.PostCommonActivity;

import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Microblog posting: a text post written on the post screen is published and listed. */
@RunWith(AppTestRunner.class)
public class PostTest {

    @Test
    public void textPostIsPublishedAndListed() throws Exception {
        AppRun.server();
        Application app = RuntimeEnvironment.getApplication();
        AppRun.installProviders(app);
        ApiService api = ApiClient.createService(ApiService.class);
        // A signed-in user (a seeded one), kept as the login screens keep it.
        JsonObject session = api.login("700000002", "brian123").execute().body().data;
        String userId = session.get("userId").getAsString();
        AccountManager.getInstance().saveLogin(null, "700000002", session.get("accessToken").getAsString(),
                session.get("refreshToken").getAsString(), userId, session.get("nickname").getAsString(), false, false);

        // The post entry of a topic page: the router opens the composer on its text tab.
        ServiceLocator.get(UIBusService.class).openUri(Uri.parse("morebuzz://post_text"), null);
        AppRun run = new AppRun();
        PostCommonActivity post = Robolectric.buildActivity(PostCommonActivity.class,
                shadowOf(app).getNextStartedActivity()).setup().get();
        run.current = post;
        ShadowLooper.idleMainLooper();
        post.getTextFragment().getContentEditText().setText("Ferry back on the lake route");
        // The button ignores taps within 500 ms of the last one; here the clock starts near 0.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        // The button starts PostService, which the run hosts as the system does.
        run.step("tap:btn_post");
        waitFor(() -> {
            BaseResponse<List<ListArticle>> mine = api.getUserContents(userId, null, 10).blockingFirst();
            return mine.data.stream().anyMatch(a -> "Ferry back on the lake route".equals(a.title));
        });
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
