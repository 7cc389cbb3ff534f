/*
 * Glide target that receives the cover bitmap for the audio player notification. onResourceReady
 * sets the bitmap on the notification's RemoteViews, then posts the same Notification again
 * through the owner's NotificationManager, reading the owner's fields at that moment.
 * onLoadCleared does nothing.
 */
package app.audio;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.galviza.news.more.ke.R;

/**
 * Puts the loaded cover into the audio notification's view and posts the notification again,
 * unless playback was stopped (state 5) while the image loaded.
 */
public final class CoverTarget extends CustomTarget<Bitmap> {
    private final AudioNotification owner;
    private final RemoteViews contentView;
    private final Context context;
    private final Notification notification;

    public CoverTarget(AudioNotification owner, RemoteViews contentView, Context context, Notification notification) {
        this.owner = owner;
        this.contentView = contentView;
        this.context = context;
        this.notification = notification;
    }

    @Override
    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
        // Changing the RemoteViews alone does not change the notification on screen; the new cover
        // shows only after the notify below.
        contentView.setImageViewBitmap(R.id.notification_audio_player_cover_view, resource);
        if (owner.notificationManager != null && owner.playbackState != 5) {
            // Posting under the same id replaces the notification already shown with that id
            // instead of adding a second one.
            owner.notificationManager.notify(93166550, notification);
        }
    }

    /**
     * Nothing is undone here: the bitmap already set on the view stays there.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
