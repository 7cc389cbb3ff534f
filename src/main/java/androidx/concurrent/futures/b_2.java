package androidx.concurrent.futures;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/** The app's helpers for inflating item views, sizes in dp and joining strings. */
public final class b_2 {
    /** Inflates the layout with the parent's context. */
    public static View d(ViewGroup parent, int layoutId, ViewGroup root, boolean attachToRoot) {
        return LayoutInflater.from(parent.getContext()).inflate(layoutId, root, attachToRoot);
    }

    /** Converts dp to whole pixels for the context's screen. */
    public static int e(int dp, Context context) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Joins the three parts in order. */
    public static String f(String first, String second, String third) {
        return first + second + third;
    }
}
