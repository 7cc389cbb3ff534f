// The app's own bottom-sheet behaviour (not part of the served material library), kept in
// material's package for BottomSheetBehavior's package-private scrolling-child hook: the sheet
// follows the scrolling child the app names instead of the first one it finds.
package com.google.android.material.bottomsheet;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import java.lang.ref.WeakReference;

public class PushBottomSheetBehavior<V extends View> extends BottomSheetBehavior<V> {
    private WeakReference<View> scrollingChild;

    public PushBottomSheetBehavior() {
    }

    public PushBottomSheetBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollingClild(View child) {
        scrollingChild = new WeakReference<>(child);
        nestedScrollingChildRef = new WeakReference<>(child);
    }

    /**
     * The named child is used while it is still alive; once it is collected or was never set, the
     * base class's own search runs.
     */
    @Override
    View findScrollingChild(View view) {
        View child = scrollingChild == null ? null : scrollingChild.get();
        return child != null ? child : super.findScrollingChild(view);
    }
}
