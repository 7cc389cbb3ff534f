/*
 * Exercises the article detail screen: the body handed to its WebView, the comments reached from
 * the bottom bar, and sending a comment or a reply through an input dialog. Each test builds
 * NewsDetailActivity from the intent a deep link started, then polls run.dump() for expected view
 * ids and texts. showComments repeats its tap on every polling round until the wanted view is
 * listed. send then finds the input dialog by its fragment tag, fills it in and taps send.
 */
package com.fentedex.news.newsdetail;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.newsdetail.types.NewsContentJS;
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
import org.robolectric.shadows.ShadowWebView;

/** The article detail page and its comments, against the stand-in's articles. */
@RunWith(AppTestRunner.class)
public class NewsDetailTest {

    /** The stand-in, and the manifest's providers as the process starts them (Firebase for a login). */
    @Before
    public void start() throws Exception {
        AppRun.server();
        AppRun.installProviders(RuntimeEnvironment.getApplication());
    }

    /**
     * The article deep link opens the detail page: the title, the body handed to the page's
     * template, and, once the comment count is tapped, the article's comment.
     */
    @Test
    public void articleLinkShowsTheArticleAndItsComments() throws Exception {
        AppRun run = openArticle("a1");
        // The title view's id and text appearing together show the article has loaded.
        waitFor(run, () -> run.dump().contains("#tv_article_title \"Heavy rain floods low-lying estates\""));
        ShadowWebView web = shadowOf((android.webkit.WebView) run.current.findViewById(R.id.news_details_web_view));
        // The template loaded with a base URL calls news.getNews() from script. The body is
        // therefore not in the HTML itself; it comes through the interface checked next.
        assertTrue(web.getLastLoadDataWithBaseURL().data.contains("news.getNews()"));
        // The object registered under the name news is a NewsContentJS, and its getNews returns
        // the article text.
        assertTrue(((NewsContentJS) web.getJavascriptInterface("news")).getNews().contains("Reporters followed the story"));

        // Article a1 already has a comment, so its text in the dump shows the comments have
        // loaded.
        showComments(run, "#user_comment \"Great reporting, thank you.\"");
    }

    /** A comment sent from the empty comments row is stored by the stand-in and listed. */
    @Test
    public void sentCommentIsListed() throws Exception {
        AppRun run = openArticle("a31");
        // For this article the avatar row is what shows the comments section; tapping it opens the
        // article-level input.
        showComments(run, "#avatar_img");
        run.step("tap:avatar_img");
        // The article-level input dialog sits under the tag TAG_ARTICLE, while a reply's input
        // sits under news_detail.
        send(run, "TAG_ARTICLE", "Cheaper phones, at last");
        waitFor(run, () -> run.dump().contains("#user_comment \"Cheaper phones, at last\""));
    }

    /** A reply to a comment joins its thread: the detail page lists it under the comment. */
    @Test
    public void replyIsListedUnderItsComment() throws Exception {
        AppRun run = openArticle("a1");
        showComments(run, "#reply_btn");
        run.step("tap:reply_btn");
        send(run, "news_detail", "It was worse on our street");
        // A reply is shown in the same user_comment view, with a leading space and the replied-to
        // name in front of the text.
        waitFor(run, () -> run.dump().contains("#user_comment \" to Amina Otieno: It was worse on our street\""));
    }

    private static AppRun openArticle(String id) throws Exception {
        new DeepLinkRouter().openUri("morebuzz://news_article_detail?id=" + id, null);
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AppRun run = new AppRun();
        run.current = Robolectric.buildActivity(NewsDetailActivity.class, next).setup().get();
        return run;
    }

    /** Taps the comment count of the bottom bar, which scrolls to the comments once they are loaded. */
    private static void showComments(AppRun run, String shown) throws InterruptedException {
        waitFor(run, () -> {
            // Tapping inside the condition repeats the tap on every round until the expected view
            // appears.
            run.current.findViewById(R.id.bottom_comment_view).findViewById(R.id.comment_container).performClick();
            return run.dump().contains(shown);
        });
    }

    /** Types the text into the comment input that the tap opened (under its tag) and sends it. */
    private static void send(AppRun run, String tag, String text) {
        // If the tap opened no dialog under that tag, findFragmentByTag gives null and this line
        // throws, which fails the test here.
        Dialog input = ((DialogFragment) ((NewsDetailActivity) run.current).getSupportFragmentManager()
                .findFragmentByTag(tag)).getDialog();
        ((EditText) input.findViewById(R.id.input_comment)).setText(text);
        // Callers poll afterwards for the sent text to be listed.
        input.findViewById(R.id.send_btn).performClick();
    }

    /**
     * Polls up to 100 rounds (main looper idled by 100 ms, then 50 ms of real sleep) and fails
     * with the dump.
     */
    private static void waitFor(AppRun run, BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(run.dump(), done.getAsBoolean());
    }
}
