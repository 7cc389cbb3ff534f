/*
 * Resolves a resource id to a drawable by trying three sources in order: the shared-state cache,
 * then the LRU of drawables that have no shared state, then a fresh load from the active skin's
 * resources or from the app's own. A freshly loaded drawable is cached in one store or the other,
 * depending on whether it exposes a ConstantState. drawableCache is locked on itself for every
 * access, because a SparseArray is not thread-safe.
 */
package drawable.compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.LruCache;
import android.util.SparseArray;

import androidx.appcompat.content.res.AppCompatResources;

import java.util.WeakHashMap;

import skin.ColorUtils;

/** Drawables loaded from the skin in use, kept by resource id until the skin changes. */
public final class ResourceCache {
    private static final ResourceCache INSTANCE = new ResourceCache();

    /** Loaded drawables' shared state, by the app's resource id. */
    public final SparseArray<Drawable.ConstantState> drawableCache = new SparseArray<>();
    /** Resource id to its entry name, by which the skin's resource is found. */
    public SparseArray<String> resourceNames = new SparseArray<>();
    /** Colours resolved for each context, by resource id. */
    public WeakHashMap<Context, SparseArray<ColorStateList>> contextColorCache = new WeakHashMap<>();
    /** Drawables that have no shared state, by resource id. */
    public static final LruCache<Integer, Drawable> lruCache = new LruCache<>(32);

    public static ResourceCache getInstance() {
        return INSTANCE;
    }

    /**
     * The skin's drawable for an app resource id, or the app's own when the skin has none; loaded
     * once and then made from the cached state.
     */
    public Drawable loadDrawable(Context context, int resId) {
        synchronized (drawableCache) {
            Drawable.ConstantState state = drawableCache.get(resId);
            if (state != null) {
                // newDrawable gives each caller its own drawable on top of the shared state, so
                // bounds or alpha set on one copy do not affect the others.
                return state.newDrawable(context.getResources());
            }
        }
        Drawable cached = lruCache.get(resId);
        // A drawable without a shared state cannot be copied, so the cached instance is handed out
        // only while no view has set itself as its callback.
        if (cached != null && cached.getCallback() == null) {
            return cached;
        }
        ColorUtils skin = ColorUtils.getInstance();
        // The default skin, or a target id of 0, falls back to the app's own resource.
        int targetId = skin.isDefaultSkin ? 0 : skin.getTargetResId(resId, context);
        Drawable drawable = targetId != 0 ? skin.resources.getDrawable(targetId) : AppCompatResources.getDrawable(context, resId);
        if (drawable != null) {
            Drawable.ConstantState state = drawable.getConstantState();
            if (state != null) {
                synchronized (drawableCache) {
                    drawableCache.put(resId, state);
                }
            } else {
                // A drawable without shared state goes into the LRU, which holds at most 32
                // entries.
                lruCache.put(resId, drawable);
            }
        }
        return drawable;
    }
}
