/*
 * Receives the result of a Glide load and reports it to this app's own receivers as a
 * FINISH_LOAD_IMG_ACTION broadcast. The broadcast carries the requested url, plus the local file
 * path on success.
 */
package com.fentedex.news.notification;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import java.io.File;

public final class NotificationImageTarget extends CustomTarget {

    public final String imageUrl;

    public final Context context;

    @Override
    public final void onLoadCleared(@Nullable Drawable placeholder) {
    }

    @Override
    public final void onLoadFailed(@Nullable Drawable errorDrawable) {
        super.onLoadFailed(errorDrawable);
        // A failure sends the url without a path, so listeners see a null path.
        Intent intent = new Intent("FINISH_LOAD_IMG_ACTION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("EXTRA_IMG_URL", imageUrl);
        context.sendBroadcast(intent);
    }

    @Override
    public final void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        // The cast expects the request to deliver a File. Any other resource type throws here.
        File file = (File) resource;
        Intent intent = new Intent("FINISH_LOAD_IMG_ACTION");
        intent.setPackage(context.getPackageName());
        intent.putExtra("extra_img_path", file.getAbsolutePath());
        intent.putExtra("EXTRA_IMG_URL", imageUrl);
        context.sendBroadcast(intent);
    }

    public NotificationImageTarget(Context context, String imageUrl) {
        this.context = context;
        this.imageUrl = imageUrl;
    }
}
