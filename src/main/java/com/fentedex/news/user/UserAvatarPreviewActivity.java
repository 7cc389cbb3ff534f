/*
 * Reads the avatar URL and an isMe flag from the start intent that go builds. It shows the picture
 * scaled to fit on black, passing ic_default_avatar to ImageLoader for both of its drawable
 * arguments. A long press starts an ImageSaveTask on a new thread, with an ImageSaveCallback that
 * holds this activity.
 */
package com.fentedex.news.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ImageView;

import com.fentedex.common.utils.ImageLoader;
import com.fentedex.news.base.NewsBaseActivity;
import com.galviza.news.more.ke.R;

import image.ImageSaveTask;
import image.ImageUtils;

/**
 * A user's avatar full screen. A tap closes it; a long press saves the picture.
 */
public class UserAvatarPreviewActivity extends NewsBaseActivity {

    /** Tells the screen that started a save when the picture is stored. */
    public static final class ImageSaveCallback implements ImageUtils.SaveListener {
        public final Activity activity;

        public ImageSaveCallback(Activity activity) {
            this.activity = activity;
        }
    }

    public boolean isMe;
    public String avatarUrl;

    /**
     * The extra keys here must match the ones onCreate reads back.
     */
    public static void go(Context context, boolean isMe, String avatarUrl) {
        context.startActivity(new Intent(context, UserAvatarPreviewActivity.class)
                .putExtra("is_me", isMe)
                .putExtra("avatar_url", avatarUrl));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isMe = getIntent().getBooleanExtra("is_me", false);
        avatarUrl = getIntent().getStringExtra("avatar_url");
        ImageView imageView = new ImageView(this);
        imageView.setBackgroundColor(Color.BLACK);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        setContentView(imageView);
        ImageLoader.load(this, avatarUrl, imageView, R.drawable.ic_default_avatar, R.drawable.ic_default_avatar);
        imageView.setOnClickListener(v -> finish());
        imageView.setOnLongClickListener(v -> {
            // With no URL the long press is not consumed and nothing is saved.
            if (TextUtils.isEmpty(avatarUrl)) {
                return false;
            }
            // The save runs off the main thread; returning true consumes the press, so the
            // tap-to-close click does not also fire.
            new Thread(new ImageSaveTask(this, new ImageSaveCallback(this), avatarUrl)).start();
            return true;
        });
    }
}
