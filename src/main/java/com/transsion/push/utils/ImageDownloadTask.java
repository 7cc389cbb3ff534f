/*
 * Gathers the non-empty icon, extra image and small icon URLs of a push message, starts one
 * download for each, and shows the notification once all of them have reported back. Each download
 * gets its own BitmapCollector, but all of them share one map and one counter set to the URL
 * count, so the last result to arrive triggers the listener. With no URLs, the notification is
 * shown at once with a null image map.
 */
package com.transsion.push.utils;

import android.content.Context;
import android.text.TextUtils;

import com.transsion.http.request.HttpMethod;
import com.transsion.push.bean.PushMessage;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicInteger;

class ImageDownloadTask implements Runnable {
  final PushMessage message;
  final ImageLoader.ImageListener listener;

  public ImageDownloadTask(PushMessage message, ImageLoader.ImageListener listener) {
      this.message = message;
      this.listener = listener;
  }

  @Override
  public void run() {
      ArrayList<String> list = new ArrayList<>();
      if (!TextUtils.isEmpty(message.notiIcon)) {
          list.add(message.notiIcon);
      }
      if (!TextUtils.isEmpty(message.notiImgEx)) {
          list.add(message.notiImgEx);
      }
      if (!TextUtils.isEmpty(message.notiSmallIcon)) {
          list.add(message.notiSmallIcon);
      }
      if (list.size() <= 0) {
          if (listener != null) {
              PushNotificationHelper.showNotification(message, null);
          }
      } else {
          int notiType = message.notiType;
          ProgressListener progressListener = new ProgressListener() {
              public void handlePendingComplete(HashMap hashMap) {
                  PushLogUtils.LOG.debug("images download complete");
                  if (listener != null) {
                      PushNotificationHelper.showNotification(message, hashMap);
                  }
              }
          };

          HashMap map = new HashMap();
          // The counter holds the full count before any request starts. With two URLs, an early
          // failure on the first only drops it to 1, so completion cannot fire too soon.
          AtomicInteger pendingCount = new AtomicInteger(list.size());
          for (String imageUrl : list) {
              if (!TextUtils.isEmpty(imageUrl)) {
                  BitmapCollector collector = new BitmapCollector(map, pendingCount, progressListener);
                  Context context;
                  try {
                      context = app.context.AppContextHolder.getContext();
                  } catch (Exception e) {
                      // Without a context the image counts as failed
                      collector.onResult(null, imageUrl);
                      continue;
                  }
                  // Both timeouts are 10000, and the notification type goes to the callback along
                  // with this URL's collector.
                  new http.RequestTask(new request.Cache2(context, imageUrl, true, HttpMethod.GET, new LinkedHashMap(), app.context.AppContextHolder.debug, 10000, 10000, null, true))
                          .execute(new ImageCallbackTask(notiType, collector, imageUrl));
              }
          }
      }
  }
}
