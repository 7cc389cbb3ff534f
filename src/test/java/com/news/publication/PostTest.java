package com.news.publication;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.account.AccountManager;
import com.fentedex.common.data.BaseResponse;
import com.fentedex.common.network.ApiClient;
import com.fentedex.common.utils.ServiceLocator;
import com.fentedex.news.AppRun;
import com.fentedex.news.AppTestRunner;
import com.fentedex.news.auth.AccountTest;
import com.fentedex.news.auth.LoginActivity;
import com.fentedex.news.data.ListArticle;
import com.fentedex.news.network.ApiService;
import com.galviza.news.more.ke.R;
import com.google.gson.JsonObject;
import com.netease.tech.uibus.UIBusService;
import com.news.publication.ui.PostCommonActivity;
import com.news.publication.ui.SelectHashtagActivity;
import com.zhihu.matisse.internal.ui.adapter.AlbumMediaAdapter;

import app.emoji.FaceEmojis;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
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

    /** A picture of the phone's gallery, picked on the photo post screen, is posted with its text and listed. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void photoPostIsPublishedAndListed() throws Exception {
        // the gallery: two photos on the phone
        File gallery = new File(AppRun.DIR, "gallery");
        gallery.mkdirs();
        for (String name : new String[]{"lake.png", "field.png"}) {
            Bitmap photo = Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888);
            photo.eraseColor(name.startsWith("lake") ? Color.BLUE : Color.GREEN);
            try (FileOutputStream out = new FileOutputStream(new File(gallery, name))) {
                photo.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        System.setProperty("app.media", gallery.getPath());
        try {
            AppRun run = new AppRun().start(null);
            AccountTest.signUpBySms(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "711000120");
            run.step("link:morebuzz://post_photo");
            picture(run.current.getWindow().getDecorView()).performClick();
            // the picker's count bar hands the picked photo to the post
            run.step("tap:1/9");
            run.step("type:et_content=Boats at dawn");
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            run.step("tap:btn_post");
            ApiService api = ApiClient.createService(ApiService.class);
            waitFor(() -> api.getUserContents(AccountManager.getInstance().getCurrentUserId(), null, 10).blockingFirst().data.stream()
                    .anyMatch(a -> "Boats at dawn".equals(a.title) && a.imgUrls != null && a.imgUrls.size() == 1));
        } finally {
            System.clearProperty("app.media");
        }
    }

    /** A video chosen on the video post screen and then deleted can be chosen again: the add tile brings the picker back. */
    @Test
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public void deletedVideoBringsThePickerBack() throws Exception {
        File gallery = new File(AppRun.DIR, "videos");
        gallery.mkdirs();
        try (FileOutputStream out = new FileOutputStream(new File(gallery, "ferry.mp4"))) {
            out.write(new byte[64]);
        }
        System.setProperty("app.media", gallery.getPath());
        try {
            AppRun run = new AppRun().start(null);
            AccountTest.signUpBySms(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), "711000124");
            run.step("link:morebuzz://post_video");
            View decor = run.current.getWindow().getDecorView();
            picture(decor).performClick();
            waitFor(() -> run.current.findViewById(R.id.delete).isShown());
            // the picked video's preview may be handed over more than once; let it settle
            Thread.sleep(1000);
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            run.step("tap:delete");
            run.step("tap:image");
            ShadowLooper.idleMainLooper();
            assertTrue(picture(decor).isShown());
        } finally {
            System.clearProperty("app.media");
        }
    }

    /** On the text composer, the emoji switch opens the pane and a tapped emoji goes into the text. */
    @Test
    public void emojiGoesIntoTheText() throws Exception {
        AppRun run = textComposer("711000122");
        run.step("type:et_content=Rain again");
        // the keyboard that typing opens shows the emoji bar on a phone; Robolectric opens none
        run.current.findViewById(R.id.smoothInput_root).setVisibility(View.VISIBLE);
        run.step("tap:icon_switch");
        String emoji = FaceEmojis.FACES[0].getEmoji();
        run.step("tap:" + emoji);
        TextView content = run.current.findViewById(R.id.et_content);
        assertTrue(content.getText().toString(), content.getText().toString().contains(emoji));
    }

    /** The composer's topic option opens the hashtag picker, whose list draws with its sticky group header. */
    @Test
    public void hashtagPickerDrawsItsGroupHeader() throws Exception {
        AppRun run = textComposer("711000126");
        run.step("tap:option_topic");
        assertTrue(run.current instanceof SelectHashtagActivity);
        run.screenshot(new File(AppRun.DIR, "hashtags.png"));
    }

    /** A new user, signed up by SMS with the given number, on the text composer. */
    private static AppRun textComposer(String phone) throws Exception {
        AppRun run = new AppRun().start(null);
        AccountTest.signUpBySms(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class), phone);
        run.step("link:morebuzz://post_text");
        return run;
    }

    /** The picker's first picture (the cell after the camera's). */
    private static View picture(View v) {
        if (v instanceof RecyclerView && ((RecyclerView) v).getAdapter() instanceof AlbumMediaAdapter) {
            return ((RecyclerView) v).getChildAt(1);
        }
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View found = picture(((ViewGroup) v).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void waitFor(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertTrue(done.getAsBoolean());
    }
}
