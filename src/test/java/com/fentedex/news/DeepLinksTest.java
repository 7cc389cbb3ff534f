package com.fentedex.news;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.Post;
import com.fentedex.common.network.ApiClient;
import com.fentedex.news.activity.MessageActivity;
import com.fentedex.news.auth.AccountTest;
import com.fentedex.news.auth.LoginActivity;
import com.fentedex.news.data.ListVideo;
import com.fentedex.news.follow.FollowRecommendListActivity;
import com.fentedex.news.network.ApiService;
import com.fentedex.news.web.jsplugin.LoginPlugin;
import com.galviza.news.more.ke.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.netease.plugin.webcontainer.BundleContextFactory;
import com.netease.plugin.webcontainer.WebContainerActivity;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.deeplink.DeepLinkRouter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The router's people, places and utility links, each opening its screen on the stand-in's data. */
@RunWith(AppTestRunner.class)
public class DeepLinksTest {

    @Before
    public void server() throws Exception {
        AppRun.server();
        AppRun.installProviders(RuntimeEnvironment.getApplication());
        AccountManager.instance = null;
    }

    /** Signs in as Amina (u1 of the seed) by password, as ChatTest does. */
    private static void signInAsAmina() throws Exception {
        JsonObject session = ApiClient.createService(ApiService.class).login("700000001", "amina123").execute().body().data;
        AccountManager.getInstance().saveLogin(null, "700000001", session.get("accessToken").getAsString(),
                session.get("refreshToken").getAsString(), session.get("userId").getAsString(), session.get("nickname").getAsString(), false, false);
    }

    /** The followers link lists the people who follow the signed-in user (Brian, Chebet, Esther follow Amina). */
    @Test
    public void followersListsWhoFollowsMe() throws Exception {
        signInAsAmina();
        AppRun run = open("morebuzz://followers");
        waitFor(run, () -> run.dump().contains("\"Brian Kamau\"") && run.dump().contains("\"Esther Wanjiru\""));
    }

    /** The follow suggestions list what the stand-in recommends. */
    @Test
    public void followRecommendListShowsSuggestions() throws Exception {
        AppRun run = open("morebuzz://follow_recommend_list");
        waitFor(run, () -> run.dump().contains("#tv_follow_name \"Amina Otieno\""));
    }

    /** A video author's page names the author and lists their videos. */
    @Test
    public void videoAuthorPageShowsTheirVideos() throws Exception {
        AppRun run = open("morebuzz://video_author?id=src-pitch");
        waitFor(run, () -> run.dump().contains("\"Pitchside\"") && run.dump().contains("Goal of the week: long-range strike"));
    }

    /** A podcast's page names it and lists its episodes. */
    @Test
    public void podcastAuthorPageListsEpisodes() throws Exception {
        AppRun run = open("morebuzz://podcast_author?id=pod-morning");
        waitFor(run, () -> run.dump().contains("\"Morning Briefing\"") && run.dump().contains("Floods and the city"));
    }

    /** A microblog author's page lists the user's posts. */
    @Test
    public void microBlogAuthorPageListsTheirPosts() throws Exception {
        AppRun run = open("morebuzz://micro_blog_author?id=u3");
        waitFor(run, () -> run.dump().contains("10 km before sunrise. Who else runs in the rain?"));
    }

    /** A location's page names the place and lists what was reported there. */
    @Test
    public void locationPageListsItsArticles() throws Exception {
        AppRun run = open("morebuzz://location_home_page?id=loc-msa");
        waitFor(run, () -> run.dump().contains("\"Mombasa\"") && run.dump().contains("Tea exports hit record high"));
    }

    /** The video play list opens at the linked video. */
    @Test
    public void videoPlayListOpensAtTheVideo() throws Exception {
        AppRun run = open("morebuzz://video_play_list_ab?id=v2");
        waitFor(run, () -> run.dump().contains("Inside the new phone factory"));
    }

    /** A posted video microblog opens in the video play list, bound in its playing row. */
    @Test
    public void videoPlayListPlaysAPostedVideoMicroblog() throws Exception {
        AccountTest.signUpBySms(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "711000701");
        Post post = new Post();
        post.type = Post.VIDEO;
        post.text = "Sunrise run along the river";
        ListVideo video = ApiClient.createService(ApiService.class).getVideoDetail("v1").execute().body().data;
        post.videos = Collections.singletonList(video.videoUrl);
        post.thumnails = video.coverUrls;
        String id = ApiClient.createService(com.news.publication.net.ApiService.class).post(new Gson().toJson(post)).blockingFirst().data;
        AppRun run = open("morebuzz://video_play_list_ab?id=" + id);
        waitFor(run, () -> run.dump().contains("#playView") && run.dump().contains("\"Sunrise run along the river\""));
    }

    /** The replies link shows the comment and a reply posted to it. */
    @Test
    public void repliesDetailListsTheReplies() throws Exception {
        signInAsAmina();
        ApiService api = ApiClient.createService(ApiService.class);
        String commentId = api.getAllComments("a2", null, null, "3").execute().body().post.comments.get(0).commentId;
        Map<String, String> reply = new HashMap<>();
        reply.put("postId", "a2");
        reply.put("commentId", commentId);
        reply.put("text", Base64.encodeToString("Thanks for sharing this".getBytes(), Base64.DEFAULT));
        api.circleReplyPosts(reply).execute();
        AppRun run = open("morebuzz://replies_detail?postId=a2&commentId=" + commentId);
        waitFor(run, () -> {
            DialogFragment replies = (DialogFragment) ((FragmentActivity) run.current).getSupportFragmentManager().findFragmentByTag("replies_activity");
            Dialog dialog = replies == null ? null : replies.getDialog();
            return dialog != null && dialog.isShowing() && texts(dialog.getWindow().getDecorView()).contains("Thanks for sharing this");
        });
    }

    /** The language-not-match link opens the inbox with the note to change the language back. */
    @Test
    public void languageNotMatchOpensTheInboxWithItsNote() throws Exception {
        AppRun run = open("morebuzz://language_not_match");
        assertTrue(run.current instanceof MessageActivity);
        String note = RuntimeEnvironment.getApplication().getString(R.string.change_back_to_previous_language);
        waitFor(run, () -> {
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView message = dialog == null ? null : dialog.findViewById(android.R.id.message);
            return message != null && dialog.isShowing() && note.contentEquals(message.getText());
        });
    }

    /** The open_url link opens the web screen on the address it carries. */
    @Test
    public void openUrlShowsThePageInTheWebScreen() throws Exception {
        String page = "https://www.newsportal.example/trending_list?lang=en&country=ke";
        AppRun run = open("morebuzz://open_url?url=" + Uri.encode(page));
        assertEquals(page, shadowOf(((WebContainerActivity) run.current).webView).getLastLoadedUrl());
    }

    /** A page in the web screen calls the app's plug-ins through the bridge: openUrl opens a morebuzz link, login the login screen. */
    @Test
    public void webPageBridgeOpensLinksAndLogin() throws Exception {
        AppRun run = open("morebuzz://open_url?url=" + Uri.encode("https://www.newsportal.example/feedback"));
        Object bridge = shadowOf(((WebContainerActivity) run.current).webView).getJavascriptInterface("mappBridge");
        Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class, String.class);
        invoke.setAccessible(true);
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        invoke.invoke(bridge, "nativeBridge", "openUrl", "1", "{\"url\":\"morebuzz://follow_recommend_list\"}");
        ShadowLooper.idleMainLooper();
        assertEquals(FollowRecommendListActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
        invoke.invoke(bridge, "login", "login", "2", "{}");
        ShadowLooper.idleMainLooper();
        assertEquals(LoginActivity.class.getName(), app.getNextStartedActivity().getComponent().getClassName());
    }

    /** When the login a page asked for through the bridge finishes, the page's callback is answered. */
    @Test
    public void webPageLoginIsAnsweredWhenLoginFinishes() throws Exception {
        AppRun run = open("morebuzz://open_url?url=" + Uri.encode("https://www.newsportal.example/feedback"));
        WebView webView = ((WebContainerActivity) run.current).webView;
        Object bridge = shadowOf(webView).getJavascriptInterface("mappBridge");
        Method invoke = bridge.getClass().getMethod("invoke", String.class, String.class, String.class, String.class);
        invoke.setAccessible(true);
        invoke.invoke(bridge, "login", "login", "3", "{}");
        ShadowLooper.idleMainLooper();
        Constructor<?> finish = Class.forName("com.fentedex.news.web.jsplugin.LoginFinishRunnable").getDeclaredConstructor(LoginPlugin.class);
        finish.setAccessible(true);
        ((Runnable) finish.newInstance(BundleContextFactory.getInstance().getJSPluginServiceImpl().getJSPlugins().get("login"))).run();
        ShadowLooper.idleMainLooper();
        assertTrue(shadowOf(webView).getLastLoadedUrl().startsWith("javascript:mapp.callbackFromNative(\"3\",0,"));
    }

    private static AppRun open(String link) throws Exception {
        assertTrue(new DeepLinkRouter().openUri(link, null));
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        return run;
    }

    /** The texts of the visible views under v. */
    private static String texts(View v) {
        if (v.getVisibility() != View.VISIBLE) {
            return "";
        }
        StringBuilder out = new StringBuilder(v instanceof TextView ? ((TextView) v).getText() + "\n" : "");
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            out.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out.toString();
    }

    private static void waitFor(AppRun run, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.dump(), done.getAsBoolean());
    }
}
