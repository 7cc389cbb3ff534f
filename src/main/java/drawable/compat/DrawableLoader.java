/*
 * Resolves drawables for the app's skin system through one lazily created instance. That instance
 * registers with ColorUtils as a Clearable, so a clear pass empties ResourceCache. The lookup
 * order depends on whether AppCompat vector-from-resources support is on. Both orders check
 * DrawableStateCache colours, then cached drawables, fire the ColorUtils fallback callback on a
 * miss and end with AppCompatResources. They differ only in how a non-default skin is consulted.
 */
package drawable.compat;
import skin.ColorUtils;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.appcompat.content.res.AppCompatResources;

public final class DrawableLoader implements Clearable {
    public static DrawableLoader instance;

    public DrawableLoader() {
        ColorUtils.getInstance().clearables.add(this);
    }

    /**
     * Creates the instance on the first call under a class lock, checking twice so later calls
     * skip the lock.
     */
    public static Drawable getDrawable(@DrawableRes int resId, @NonNull Context context) {
        if (instance == null) {
            synchronized (DrawableLoader.class) {
                if (instance == null) {
                    instance = new DrawableLoader();
                }
            }
        }
        return instance.getDrawable2(resId, context);
    }

    private Drawable getDrawable2(@DrawableRes int resId, @NonNull Context context) {
        boolean enable = AppCompatDelegate.isCompatVectorFromResourcesEnabled();
        return enable ? getVectorDrawable(resId, context) : getNonVectorDrawable(resId, context);
    }

    private Drawable getNonVectorDrawable(@DrawableRes int resId, @NonNull Context context) {

        DrawableStateCache cache = DrawableStateCache.instance;
        // A cached colour wins over a cached drawable. It is returned as a ColorDrawable of the
        // list's default colour, so state-dependent colours are lost.
        if (!cache.colorsEmpty) {
            // 纯色drawable
            ColorStateList colorStateList = cache.getColorStateList(resId);
            if (colorStateList != null) {
                return new ColorDrawable(colorStateList.getDefaultColor());
            }
        }

        if (!cache.drawablesEmpty) {
            // 普通drawable
            Drawable target = cache.getDrawable(resId);
            if (target != null) {
                return target;
            }
        }

        // Runs on every miss of both caches, before the skin or default resources are tried.
        if (ColorUtils.getInstance().callback != null) {
            ColorUtils.getInstance().callback.onFallback();
        }

        // For a non-default skin, resId is mapped to an id in the skin's resources; 0 means no
        // match, so the app's own drawable is used.
        if (!ColorUtils.getInstance().isDefaultSkin) {
            int newResId = ColorUtils.getInstance().getTargetResId(resId, context);
            if (newResId != 0) {
                return ColorUtils.getInstance().resources.getDrawable(newResId);
            }
        }
        return AppCompatResources.getDrawable(context, resId);
    }

    private Drawable getVectorDrawable(@DrawableRes int resId, @NonNull Context context) {

        // With a non-default skin, the skin drawable is tried before any cache. Any exception is
        // printed, and the cache and default path below runs instead.
        if (!ColorUtils.getInstance().isDefaultSkin) {
            try {
                return ResourceCache.getInstance().loadDrawable(context, resId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        DrawableStateCache cache = DrawableStateCache.instance;
        if (!cache.colorsEmpty) {
            ColorStateList colorStateList = cache.getColorStateList(resId);
            if (colorStateList != null) {
                return new ColorDrawable(colorStateList.getDefaultColor());
            }
        }

        if (!cache.drawablesEmpty) {
            Drawable target = cache.getDrawable(resId);
            if (target != null) {
                return target;
            }
        }

        if (ColorUtils.getInstance().callback != null) {
            ColorUtils.getInstance().callback.onFallback();
        }

        // Unlike the non-vector path, no getTargetResId mapping is tried before this default.
        return AppCompatResources.getDrawable(context, resId);
    }

    @Override
    public final void clear() {
        ResourceCache cache = ResourceCache.getInstance();
        cache.drawableCache.clear();
        if (cache.resourceNames != null) {
            cache.resourceNames.clear();
        }

        if (cache.contextColorCache != null) {
            cache.contextColorCache.clear();
        }

        ResourceCache.lruCache.evictAll();
    }
}
