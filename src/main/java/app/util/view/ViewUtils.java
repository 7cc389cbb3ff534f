/*
 * Static helpers for views. They test whether a point falls in a view's visible area, find the
 * first visible scrolling container in a view tree, and read the layout direction of a context.
 */
package app.util.view;

import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.HorizontalScrollView;
import android.widget.ScrollView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

/**
 * view util
 */
public final class ViewUtils {
    /**
     * Compares screen coordinates with the view's visible part only, so a fully hidden view never
     * contains the point.
     */
    public static boolean isPointInView(float x, float y, View view) {
        Rect r = new Rect();
        // Rect.contains counts the left and top edges but not the right and bottom ones, so with
        // bounds 0,0,100,100 the point 100,50 falls outside.
        view.getGlobalVisibleRect(r);
        // Fractions are truncated: for example x = 10.9 is tested as 10.
        return r.contains((int) x, (int) y);
    }

    /**
     * Depth-first search in child order that returns the first visible scrolling container; nested
     * ones are returned without being searched further.
     */
    public static View findScrollableChild(ViewGroup parentView) {
        // Each child's subtree is searched fully before the next sibling. For example, with a
        // layout at index 0 holding a RecyclerView and a ScrollView at index 1, the RecyclerView
        // is returned and the ScrollView is never checked.
        for (int i = 0; i < parentView.getChildCount(); i++) {
            View childView = parentView.getChildAt(i);
            // Invisible or gone children and their subtrees are skipped.
            if (childView.getVisibility() != View.VISIBLE) {
                continue;
            }
            // A listed type counts as scrolling whether or not its content can scroll, and
            // subclasses match too, so a ListView or GridView counts through AbsListView.
            if (childView instanceof ScrollView || childView instanceof HorizontalScrollView
                    || childView instanceof NestedScrollView
                    || childView instanceof AbsListView || childView instanceof RecyclerView
                    || childView instanceof ViewPager || childView instanceof WebView) {
                return childView;
            } else if (childView instanceof ViewGroup) {
                // A null result from a subtree lets the loop go on to the next sibling, and the
                // recursion goes as deep as the tree does.
                View nestedScrollableChild = findScrollableChild((ViewGroup) childView);
                if (nestedScrollableChild != null) {
                    return nestedScrollableChild;
                }
            }
        }
        // Null when no visible scrolling view exists under the parent.
        return null;
    }

    /**
     * Returns whether or not the given {@link Context} is RTL.
     */
    public static boolean isRtl(Context context) {
        // The direction comes from the resource configuration, so a view that sets its own layout
        // direction has no effect on the result.
        Configuration config = context.getResources().getConfiguration();
        return (config.getLayoutDirection() == View.LAYOUT_DIRECTION_RTL);
    }
}
