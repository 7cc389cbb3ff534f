/*
 * A single shared instance holds colour and drawable overrides in two SparseArrays, keyed by
 * resource id. Each getter reads under the instance's lock, and an id with no override gives null.
 */
package drawable.compat;

import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

/**
 * Colours and drawables that the user's own theme puts in place of the app's resources, by
 * resource id. Both are empty until a theme sets some.
 */
public final class DrawableStateCache {
    public static final DrawableStateCache instance = new DrawableStateCache();

    private final SparseArray<ColorStateList> colors = new SparseArray<>();
    private final SparseArray<Drawable> drawables = new SparseArray<>();
    public boolean colorsEmpty = true;
    public boolean drawablesEmpty = true;

    /**
     * Null means no colour override exists for this id.
     */
    public synchronized ColorStateList getColorStateList(int resId) {
        return colors.get(resId);
    }

    public synchronized Drawable getDrawable(int resId) {
        return drawables.get(resId);
    }
}
