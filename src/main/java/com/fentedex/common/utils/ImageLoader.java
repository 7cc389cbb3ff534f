/*
 * Glide-based image loading for ImageView and notification RemoteViews, plus local bitmap tools
 * for letter avatars and drawable conversion. Each loader first checks its context with
 * isContextAlive, and the context-taking ones also skip an empty url. It then builds
 * RequestOptions with full disk caching, plus placeholder, error image, size or transforms as
 * given, and starts the load. Most methods in the lower half only forward to these loaders.
 */
package com.fentedex.common.utils;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.res2.ColorRes;

import com.fentedex.common.BaseApp;
import com.bumptech.glide.Glide;
import com.bumptech.glide.integration.webp.decoder.WebpDrawable;
import com.bumptech.glide.integration.webp.decoder.WebpDrawableTransformation;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.FitCenter;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.NotificationTarget;

import skin.ColorUtils;

import java.io.File;
import java.util.Random;

public final class ImageLoader {
  /**
   * Holds color resource ids, not color values; createLetterAvatar picks an index with
   * nextInt(12), so that bound must match this array's 12 entries.
   */
  public static final int[] avatarBgColors = new int[]{
          ColorRes.default_avatar_bg_color_0, ColorRes.default_avatar_bg_color_1, ColorRes.default_avatar_bg_color_2,
          ColorRes.default_avatar_bg_color_3, ColorRes.default_avatar_bg_color_4, ColorRes.default_avatar_bg_color_5,
          ColorRes.default_avatar_bg_color_6, ColorRes.default_avatar_bg_color_7, ColorRes.default_avatar_bg_color_8,
          ColorRes.default_avatar_bg_color_9, ColorRes.default_avatar_bg_color_10, ColorRes.default_avatar_bg_color_11,};

  /**
   * An avatar load is a plain loadImageWithOptions call with no size override.
   */
  public static void loadAvatarImage(ImageView view, @Nullable String avatar, String thumbnail, int placeholder, int error) {
    loadImageWithOptions(view, avatar, thumbnail, placeholder, error, 0, 0);
  }

  /** loadImageWithPlaceholders */
  public static void loadImageWithPlaceholders(Context context, String url, final ImageView iv, int placeholder, int error) {
    loadWebpImage(context, url, null, iv, placeholder, error);
  }

  /** loadImageWithOptions */
  public static void loadImageWithOptions(ImageView iv, @Nullable String url, String thumbnail, int placeholder, int error, int width, int height) {
    // Unlike the context-taking loaders, this one does not filter a null or empty url; it goes to
    // Glide as it is.
    if (iv == null || !isContextAlive(iv.getContext())) return;
    RequestOptions options = new RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    // The size override applies only when both dimensions are positive; the 0, 0 passed by the
    // shorter overloads keeps Glide's own sizing from the target view.
    if (width > 0 && height > 0) {
      options = options.override(width, height);
    }

    // The thumbnail request runs alongside the main one and is shown until the full image arrives.
    Glide.with(iv.getContext())
            .load(url)
            .apply(options)
            .thumbnail(Glide.with(iv.getContext())
                    .load(thumbnail))
            .into(iv);
  }

  /** loadWebpImage */
  public static void loadWebpImage(Context context, String url, String thumbnail, final ImageView imageView, int placeholder, int error) {
    if (!isContextAlive(context) || TextUtils.isEmpty(url)) return;

    // optionalTransform applies FitCenter to animated WebP frames only when the loaded resource is
    // a WebpDrawable, and is skipped without error for other resource types.
    WebpDrawableTransformation wdt = new WebpDrawableTransformation(new MultiTransformation<>(new FitCenter()));
    RequestOptions options = new RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .diskCacheStrategy(DiskCacheStrategy.ALL)
            .optionalTransform(WebpDrawable.class, wdt);

    // imageView is not null-checked on this path.
    Glide.with(context)
            .load(url)
            .apply(options)
            .thumbnail(Glide.with(context).load(thumbnail))
            .into(imageView);
  }

  /**
   * loadNotificationImage
   */
  public static void loadNotificationImage(Context context, String url,
                                           int width, int height,
                                           RemoteViews remoteViews, int viewId,
                                           int notificationId, Notification notification,
                                           boolean isThumbnail) {
    if (!isContextAlive(context) || TextUtils.isEmpty(url)) return;

    // When the bitmap is ready, NotificationTarget sets it on viewId in remoteViews and re-posts
    // the notification under notificationId.
    NotificationTarget notificationTarget = new NotificationTarget(context,
            viewId, remoteViews, notification, notificationId);

    // The size is forced because a RemoteViews target has no view that Glide could measure.
    RequestOptions options = new RequestOptions().override(width, height)
            .diskCacheStrategy(DiskCacheStrategy.ALL);
    if (isThumbnail) {
      // The crop runs first and the 7dp rounding second, so the rounded corners fall on the edges
      // of the cropped image.
      options = options.transform(new CenterCrop(),
              new RoundedCorners(DimenUtils.dpToPx(7, context)));
    }

    // asBitmap is required because NotificationTarget accepts only bitmaps.
    Glide.with(context)
            .asBitmap()
            .load(url)
            .apply(options)
            .into(notificationTarget);
  }

  /** loadImageWithError */
  public static void loadImageWithError(Context context, String url, final ImageView imageView, int error) {
    if (!isContextAlive(context) || TextUtils.isEmpty(url)) return;

    RequestOptions options = new RequestOptions()
            .error(error)
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView);
  }

  /** loadImageWithThumbnail */
  public static void loadImageWithThumbnail(Context context, String url, String thumbnail, final ImageView imageView) {
    if (!isContextAlive(context) || TextUtils.isEmpty(url)) return;

    RequestOptions options = new RequestOptions()
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    Glide.with(context)
            .load(url)
            .apply(options)
            .thumbnail(Glide.with(context).load(thumbnail))
            .into(imageView);
  }

  /** loadImageWithTransformations */
  public static void loadImageWithTransformations(Context context, String url, final ImageView imageView, int placeholder, int error, @NonNull Transformation<Bitmap>... transformations) {
    if (!isContextAlive(context) || TextUtils.isEmpty(url)) return;

    // The transformations run in the order they are passed.
    RequestOptions options = new RequestOptions()
            .placeholder(placeholder)
            .error(error)
            .transform(transformations)  // 使用传入的 transformations
            .diskCacheStrategy(DiskCacheStrategy.ALL);

    Glide.with(context)
            .load(url)
            .apply(options)
            .into(imageView);
  }

  /** createLetterAvatar */
  public static Bitmap createLetterAvatar(Context context, String letter) {
    // A square 62dp on each side; RGB_565 has no alpha channel, so the whole square is opaque.
    final int WIDTH = DimenUtils.dpToPx(62, context);
    final int HEIGHT = DimenUtils.dpToPx(62, context);

    Bitmap avatar = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.RGB_565);
    Canvas canvas = new Canvas(avatar);

    Paint bgPaint = new Paint();
    bgPaint.setAntiAlias(true);
    Random random = new Random();
    // The color is random on each call, so the same letter can get a different background each
    // time.
    int bgIndex = random.nextInt(12);
    int color = context.getResources().getColor(avatarBgColors[bgIndex]);
    bgPaint.setColor(color);

    Paint textPaint = new Paint();
    textPaint.setAntiAlias(true);
    textPaint.setColor(Color.WHITE);

    canvas.drawColor(color);

    // A null or empty letter gives a plain colored square.
    if(letter != null && letter.length() > 0){
      textPaint.setTextSize(DimenUtils.spToPx(context, 40.0F));
      Rect textBounds = new Rect();
      // The bounds come from the first character only, while the width below measures the whole
      // string.
      textPaint.getTextBounds(letter, 0, 1, textBounds);
      // The baseline sits half the glyph height below the center, which centers the glyph
      // vertically: HEIGHT 186 with a bounds height of 90 gives 93 + 45 = 138.
      float textBasicLineY = (HEIGHT / 2f) + (textBounds.bottom - textBounds.top) / 2f;
      // Centers the text horizontally: WIDTH 186 and a text width of 60 give x = 63.
      float widthAvg = (WIDTH - textPaint.measureText(letter)) / 2f;
      canvas.drawText(letter, widthAvg, textBasicLineY, textPaint);
    }

    return avatar;
  }

  /** drawableToBitmap */
  public static Bitmap drawableToBitmap(Drawable drawable) {
    // Returns the drawable's own bitmap rather than a copy, so changes to the result also show in
    // the drawable.
    if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
      return ((BitmapDrawable) drawable).getBitmap();
    }

    Bitmap bitmap;
    // Drawables without an intrinsic size report -1 and get a 1×1 bitmap.
    if (drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
      // RGB_565 keeps no transparency, so transparent parts of the drawable come out black.
      bitmap = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.RGB_565);
    } else {
      bitmap = Bitmap.createBitmap(1, 1, Bitmap.Config.RGB_565);
    }

    Canvas canvas = new Canvas(bitmap);
    // setBounds leaves the drawable with these bounds after the method returns.
    drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
    drawable.draw(canvas);
    return bitmap;
  }

  /** getCacheDirPath */
  public static String getCacheDirPath() {
    File file = BaseApp.getAppContext().getCacheDir();
    // mkdirs also returns false when the directory already exists, so both branches return the
    // same path.
    if (file.mkdirs()) {  // 文件夹不存在时,立即创建
      return file.getPath();
    } else {
      return file.getPath();
    }
  }

  /** isContextAlive */
  public static boolean isContextAlive(Context context) {
    // An Activity is alive unless it is finishing or destroyed. Other contexts are unwrapped
    // through ContextWrapper to the first Activity. If none is found, any non-null innermost
    // context, such as the application's, gives true, and null gives false.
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
      if (!(tempCtx instanceof Activity)) {
        isValidContext = tempCtx != null;
      }
    }

    return isValidContext;
  }

  /**
   * The overloads and aliases from here to the end add no behavior; each only forwards to one of
   * the methods above, passing width and height 0 where it takes none.
   */
  public static void load(Context context, String url, ImageView iv, int placeholder, int error) {
    loadImageWithPlaceholders(context, url, iv, placeholder, error);
  }

  public static void load(Context context, String url, ImageView iv, int error) {
    loadImageWithError(context, url, iv, error);
  }

  public static void load(ImageView iv, String url, String thumbnail, int placeholder, int error) {
    loadImageWithOptions(iv, url, thumbnail, placeholder, error, 0, 0);
  }

  public static void load(Context context, String url, String thumbnail, ImageView iv) {
    loadImageWithThumbnail(context, url, thumbnail, iv);
  }

  public static void loadImage(Context context, String url, ImageView iv, int placeholder, int error) {
    loadImageWithPlaceholders(context, url, iv, placeholder, error);
  }

  public static void loadImage(Context context, String url, ImageView iv, int error) {
    loadImageWithError(context, url, iv, error);
  }

  public static void loadImage(ImageView iv, String url, String thumbnail, int placeholder, int error) {
    loadImageWithOptions(iv, url, thumbnail, placeholder, error, 0, 0);
  }

  public static void loadImage(ImageView iv, String url, String thumbnail, int placeholder, int error, int width, int height) {
    loadImageWithOptions(iv, url, thumbnail, placeholder, error, width, height);
  }

  public static void display(ImageView iv, String url, String thumbnail, int placeholder, int error) {
    loadImageWithOptions(iv, url, thumbnail, placeholder, error, 0, 0);
  }

  public static void loadPreview(ImageView iv, String url, String thumbnail, int placeholder, int error) {
    loadImageWithOptions(iv, url, thumbnail, placeholder, error, 0, 0);
  }

  public static void loadThumbnail(ImageView iv, String url, String thumbnail, int placeholder, int error) {
    loadImageWithOptions(iv, url, thumbnail, placeholder, error, 0, 0);
  }

  public static void loadAvatar(ImageView iv, String url, String thumbnail, int placeholder, int error) {
    loadAvatarImage(iv, url, thumbnail, placeholder, error);
  }

  public static void loadWithPlaceholder(Context context, String url, ImageView iv, int placeholder, int error) {
    loadImageWithPlaceholders(context, url, iv, placeholder, error);
  }

  /**
   * Despite its name, this still passes the placeholder and uses the WebP loader.
   */
  public static void loadWithError(Context context, String url, ImageView iv, int placeholder, int error) {
    loadImageWithPlaceholders(context, url, iv, placeholder, error);
  }

  public static void loadImageWithFallback(Context context, String url, String thumbnail, ImageView iv, int placeholder, int error) {
    loadWebpImage(context, url, thumbnail, iv, placeholder, error);
  }

  public static void loadVideoPreview(Context context, String url, String thumbnail, ImageView iv) {
    loadImageWithThumbnail(context, url, thumbnail, iv);
  }

  @SafeVarargs
  public static void loadRounded(Context context, String url, ImageView iv, int placeholder, int error, @NonNull Transformation<Bitmap>... transformations) {
    loadImageWithTransformations(context, url, iv, placeholder, error, transformations);
  }

  @SafeVarargs
  public static void loadTransformed(Context context, String url, ImageView iv, int placeholder, int error, @NonNull Transformation<Bitmap>... transformations) {
    loadImageWithTransformations(context, url, iv, placeholder, error, transformations);
  }

  @SafeVarargs
  public static void loadTransformedImage(Context context, String url, ImageView iv, int placeholder, int error, @NonNull Transformation<Bitmap>... transformations) {
    loadImageWithTransformations(context, url, iv, placeholder, error, transformations);
  }

  public static Bitmap createLetterBitmap(Context context, String letter) {
    return createLetterAvatar(context, letter);
  }

  public static boolean isContextValid(Context context) {
    return isContextAlive(context);
  }

  public static boolean isValidContext(Context context) {
    return isContextAlive(context);
  }

  public static Bitmap toBitmap(Drawable drawable) {
    return drawableToBitmap(drawable);
  }
}
