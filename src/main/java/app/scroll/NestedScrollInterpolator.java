/*
 * Static helpers for nested-scroll handling, plus an Interpolator with two curves. The
 * canChildScroll methods walk down the view tree under a touch point. At each level they use
 * hitTestChild to find the topmost visible child and shift the point into that child's coordinates
 * for the recursive call. Children tagged "fixed" end the walk early. getInterpolation uses a
 * quadratic ease-out for mode 1 and a normalised viscous-fluid curve for every other mode.
 */
package app.scroll;

import android.content.res.Resources;
import android.graphics.PointF;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Interpolator;
import android.webkit.WebView;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingParent;
import androidx.core.view.ScrollingView;
import androidx.viewpager.widget.ViewPager;

public final class NestedScrollInterpolator implements Interpolator {
    public static final float displayDensity = Resources.getSystem().getDisplayMetrics().density;
    public static final float viscousScale;
    public static final float viscousOffset;
    static {
        // viscousScale makes viscousFluid(1) * viscousScale equal 1, and viscousOffset takes up
        // the float rounding left over, so getInterpolation(1) comes to about 1.
        float viscousFluid = viscousFluid(1.0F);
        viscousScale = 1.0F / viscousFluid;
        viscousOffset = 1.0F - viscousFluid * viscousScale;
    }

    public final int mode;

    public NestedScrollInterpolator(int mode) {
        this.mode = mode;
    }

    public static boolean canChildScrollDown(@NonNull View ele, PointF result, boolean f) {
        // Returns false at once when the view is visible and can still scroll down. Otherwise it
        // recurses into a hit child, or falls back to f or the view's own upward scroll.
        if (ele.canScrollVertically(1) && ele.getVisibility() == View.VISIBLE) {
            return false;
        }
        boolean scrollable = ele instanceof AbsListView ||
                ele instanceof ScrollView ||
                ele instanceof ScrollingView ||
                ele instanceof WebView || ele instanceof NestedScrollingChild;
        // Descend only into plain containers, into the topmost child under the touch point
        if (ele instanceof ViewGroup && result != null && !scrollable) {
            ViewGroup ele2 = (ViewGroup) ele;
            final int size = ele2.getChildCount();
            PointF outLocal = new PointF();
            // Children are scanned from last to first, so the child drawn on top wins where
            // siblings overlap. Only the first hit is followed.
            for (int i = size; i > 0; ) {
                View ii2 = ele2.getChildAt(--i);
                if (hitTestChild(ele2, ii2, result.x, result.y, outLocal)) {
                    // A hit on a child tagged "fixed" or "fixed-top" returns false without looking
                    // any deeper.
                    if ("fixed".equals(ii2.getTag()) || "fixed-top".equals(ii2.getTag())) {
                        return false;
                    }
                    // result is shifted into the child's coordinates for the recursive call and
                    // shifted back afterwards, so the caller's PointF is unchanged on return.
                    result.offset(outLocal.x, outLocal.y);
                    boolean t = canChildScrollDown(ii2, result, f);
                    result.offset(-outLocal.x, -outLocal.y);
                    return t;
                }
            }
        }
        // This is reached for scrollable views, for a null result, and when no child contains the
        // point.
        return f || ele.canScrollVertically(-1);
    }
    public static boolean canChildScrollUp(@NonNull View ele, PointF result) {
        if (ele.canScrollVertically(-1) && ele.getVisibility() == View.VISIBLE) {
            return false;
        }
        // Unlike canChildScrollDown, this also descends into scrollable views, and it treats
        // "fixed-bottom" rather than "fixed-top" as a stop.
        if (ele instanceof ViewGroup && result != null) {
            ViewGroup ele2 = (ViewGroup) ele;
            final int size = ele2.getChildCount();
            PointF outLocal = new PointF();
            for (int i = size; i > 0; ) {
                View ii2 = ele2.getChildAt(--i);
                if (hitTestChild(ele2, ii2, result.x, result.y, outLocal)) {
                    if ("fixed".equals(ii2.getTag()) || "fixed-bottom".equals(ii2.getTag())) {
                        return false;
                    }
                    result.offset(outLocal.x, outLocal.y);
                    boolean t = canChildScrollUp(ii2, result);
                    result.offset(-outLocal.x, -outLocal.y);
                    return t;
                }
            }
        }
        return true;
    }
    public static boolean isNestedScrollTarget(View ele) {
        boolean f = ele instanceof AbsListView ||
                ele instanceof ScrollView ||
                ele instanceof ScrollingView ||
                ele instanceof WebView || ele instanceof NestedScrollingChild;
        // Adds ViewPager and NestedScrollingParent to the scrollable types also tested in
        // canChildScrollDown.
        return f || ele instanceof ViewPager || ele instanceof NestedScrollingParent;
    }
    // Tests whether (rx, ry) in root0's coordinates lies inside the visible child; on a hit,
    // out receives the offset from root0's to the child's coordinates.
    public static boolean hitTestChild(@NonNull View root0, @NonNull View ele, float rx, float ry, PointF out) {
        if (ele.getVisibility() != View.VISIBLE) return false;
        // Example: with the root scrolled by 0, a child at left 50 and top 100 and the point (60,
        // 130), the result is (10, 30), inside a 100x100 child; out then holds (-50, -100).
        float[] point = new float[]{rx + (root0.getScrollX() - ele.getLeft()), ry + (root0.getScrollY() - ele.getTop())};
        boolean z = point[0] >= 0 && point[1] >= 0 && point[0] < ele.getWidth() && point[1] < ele.getHeight();
        if (z) out.set(point[0] - rx, point[1] - ry);
        return z;
    }
    public static int measureChildHeight(View child) {
        ViewGroup.LayoutParams p = child.getLayoutParams();
        if (p == null) {
            p = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        // The first spec is the width, derived from the layout width against an unspecified parent
        // spec of size zero. Missing layout params default to match-parent width and wrap-content
        // height.
        int childHeightSpec = ViewGroup.getChildMeasureSpec(0, 0, p.width);
        int lpHeight = p.height;
        int childHeightSpec0;
        // A positive layout height is measured exactly. Match-parent, wrap-content and zero are
        // all measured unspecified, so the child reports its natural height.
        if (lpHeight > 0) {
            childHeightSpec0 = View.MeasureSpec.makeMeasureSpec(lpHeight, View.MeasureSpec.EXACTLY);
        } else {
            childHeightSpec0 = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        }
        child.measure(childHeightSpec, childHeightSpec0);
        return child.getMeasuredHeight();
    }
    // Viscous-fluid curve: exponential approach before x1 == 1, exponential decay after it
    public static float viscousFluid(float x) {
        float x1 = x * 8.0f;
        // Example: x = 0.1 gives x1 = 0.8, below 1, so the result is 0.8 - (1 - e^-0.8); x = 1
        // gives x1 = 8 and takes the second branch.
        if (x1 < 1.0f) {
            return x1 - (1.0f - (float) Math.exp(-x1));
        }
        return androidx.appcompat.graphics.drawable.SumJoinFlagHelpers.scaleOffset(1.0F, (float) Math.exp(1.0f - x1), 0.63212055F, 0.36787945f);
    }
    @Override
    public final float getInterpolation(float f) {
        // Any mode other than 1 uses the scaled viscous curve. The offset is added only to
        // positive values, so an input of 0 still returns 0.
        if (this.mode != 1) {
            float interpolated = viscousFluid(f) * NestedScrollInterpolator.viscousScale;
            return (interpolated > 0.0f) ? interpolated + NestedScrollInterpolator.viscousOffset : interpolated;
        }
        // Mode 1 is a quadratic ease-out: f = 0.5 gives 1 - 0.25 = 0.75.
        f = 1.0f - f;
        return 1.0f - (f * f);
    }

    public static int dpToPx(float dp) {
        // Adding 0.5 before truncating rounds positive values to the nearest pixel: 10 dp at
        // density 2.75 is 27.5, which becomes 28.
        return (int) ((dp * displayDensity) + 0.5f);
    }
}
