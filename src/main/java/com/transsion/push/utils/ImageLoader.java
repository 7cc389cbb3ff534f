/*
 * Posts the image download for a push message to the main thread's looper, so
 * ImageDownloadTask.run executes there rather than on the caller.
 */
package com.transsion.push.utils;

import android.os.Handler;
import android.os.Looper;

import com.transsion.push.bean.PushMessage;

public final class ImageLoader {
  public static void loadImages(PushMessage message, notification.NotificationImageListener imageListener) {
      new Handler(Looper.getMainLooper()).post(new ImageDownloadTask(message, imageListener));
  }

  public interface ImageListener {
  }
}
