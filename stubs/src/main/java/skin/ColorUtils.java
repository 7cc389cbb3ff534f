// Stand-in for skin-support (skin.support, not served): colours and drawables from the resources of
// the skin in use; with the default skin, the app's own.
package skin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

import drawable.compat.Clearable;
import drawable.compat.DrawableLoader;

public final class ColorUtils {
    private static final ColorUtils INSTANCE = new ColorUtils();

    /** Called when a drawable is in none of the caches. */
    public interface FallbackCallback {
        void onFallback();
    }

    /** Caches cleared when the skin changes. */
    public final List<Clearable> clearables = new ArrayList<>();
    public FallbackCallback callback;
    public boolean isDefaultSkin = true;
    /** The skin's resources and package; unused while the default skin is on. */
    public Resources resources;
    public String skinPackageName;

    private ColorUtils() {
    }

    public static ColorUtils getInstance() {
        return INSTANCE;
    }

    /**
     * Unlike skin-support, whose getColor looks in the loaded skin's resources first, this stub
     * always returns the app's own colour, whether or not a skin is on.
     */
    public static int getColor(Context context, int colorRes) {
        return ContextCompat.getColor(context, colorRes);
    }

    public static Drawable getDrawable(Context context, int drawableRes) {
        return DrawableLoader.getDrawable(drawableRes, context);
    }

    public static ColorStateList getColorStateList(Context context, int colorRes) {
        ColorUtils skin = getInstance();
        int targetId = skin.isDefaultSkin ? 0 : skin.getTargetResId(colorRes, context);
        return targetId != 0 ? skin.resources.getColorStateList(targetId) : AppCompatResources.getColorStateList(context, colorRes);
    }

    /** The skin's resource of the same type and name as the app's resId, or 0 when it has none. */
    public int getTargetResId(int resId, Context context) {
        if (isDefaultSkin || resources == null || skinPackageName == null) {
            return 0;
        }
        try {
            Resources own = context.getResources();
            return resources.getIdentifier(own.getResourceEntryName(resId), own.getResourceTypeName(resId), skinPackageName);
        } catch (Resources.NotFoundException e) {
            return 0;
        }
    }
}
