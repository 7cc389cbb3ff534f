/*
 * Tells whether Glide can serve an image URL without the network: it runs a load restricted to
 * Glide's caches and blocks until that load ends. The context is checked first. A finishing or
 * destroyed activity, found directly or by unwrapping ContextWrapper layers, or a null context,
 * gives false without any load.
 */
package com.fentedex.common.utils;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.FutureTarget;
import com.bumptech.glide.request.RequestOptions;

import java.util.concurrent.ExecutionException;

public final class GlideCacheUtil {
  //没有网络是否也能加载图片
  public static final RequestOptions cacheOnlyOptions = new RequestOptions().onlyRetrieveFromCache(true);

  public static boolean isImageCached(Context context, String url) {
    boolean isValidContext = true;

    if (context instanceof Activity) {
      Activity activity = (Activity) context;
      isValidContext = !(activity.isFinishing() || activity.isDestroyed());
    } else {
      Context tempCtx = context;
      while (tempCtx instanceof ContextWrapper) {//对context类型进行判断
        if (tempCtx instanceof Activity) {
          Activity activity = (Activity) tempCtx;
          isValidContext = !(activity.isFinishing() || activity.isDestroyed());
          break;
        }
        tempCtx = ((ContextWrapper) tempCtx).getBaseContext();
      }
      // When no activity is in the chain, the context counts as valid only if the innermost
      // context is non-null; a null context therefore gives false.
      if (!(tempCtx instanceof Activity)) {
        isValidContext = tempCtx != null;
      }
    }

    if (!isValidContext) return false; // ctx 无效时直接返回 false

    FutureTarget<Drawable> target = null;
    try {
      target = Glide.with(context)
              .load(url)
              .apply(GlideCacheUtil.cacheOnlyOptions)
              .submit();
      // get() blocks the calling thread until the load ends, so call this off the main thread; a
      // cache miss arrives as ExecutionException and ends in false.
      return target.get() != null;//是否能加载图片
    } catch (ExecutionException e) {
      e.printStackTrace();
    } catch (InterruptedException e) {
      e.printStackTrace();
    } finally {
      // Clearing hands the loaded resource back to Glide whether the lookup succeeded or failed.
      Glide.with(context).clear(target);
    }

    return false;
  }

}
