/*
 * Static helpers that load a drawable by resource id and give back a tinted, separately mutable
 * copy.
 */
package app.util;

import android.content.Context;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.graphics.drawable.DrawableCompat;

/**
 * Loads a drawable resource and tints a copy of it with one colour.
 */
public final class DrawableUtils {

    public static Drawable getTintedDrawable(Context context, int resId, int color) {
        Drawable drawable = AppCompatResources.getDrawable(context, resId);
        // When the lookup gives null, null is returned to the caller unchanged.
        if (drawable == null) {
            return null;
        }
        // mutate gives this drawable its own state, so the tint does not spread to other drawables
        // loaded from the same resource. wrap lets the tint apply through DrawableCompat.
        Drawable wrapped = DrawableCompat.wrap(drawable.mutate());
        DrawableCompat.setTint(wrapped, color);
        return wrapped;
    }

    /**
     * Gives the same result as getTintedDrawable.
     */
    public static Drawable tint(Context context, int resId, int color) {
        return getTintedDrawable(context, resId, color);
    }
}
