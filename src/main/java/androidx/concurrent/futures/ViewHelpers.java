/*
 * Stateless view helpers: inflating a layout with a parent's context, converting dp to pixels, and
 * a three-part join.
 */
package androidx.concurrent.futures;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The app's helpers for inflating item views, sizes in dp and joining strings. */
public final class ViewHelpers {
    /** Inflates the layout with the parent's context. */
    public static View inflate(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        // The context comes from parent, while root and attachToRoot decide the layout params and
        // whether the view is added to root.
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Converts dp to whole pixels for the context's screen. */
    public static int dpToPx(int dp, Context context) {
        // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.75 gives
        // 27.5 + 0.5 = 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Joins the three parts in order. */
    public static String concat(String first, String second, String third) {
        return first + second + third;
    }
}
