/*
 * Smoothly scrolls a RecyclerView toward an adapter position, choosing how by comparing it with
 * the positions of the first and last attached children.
 */
package com.fentedex.common.utils;

import androidx.recyclerview.widget.RecyclerView;

public final class RecyclerScrollUtil {
    public static void scrollToItem(RecyclerView recyclerView, int position) {
        if (position < 0) {
            return;
        }
        int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(recyclerView.getChildCount() - 1));
        // Targets above the first attached child use the library's own smoothScrollToPosition.
        if (position < firstPosition) {
            recyclerView.smoothScrollToPosition(position);
            return;
        }
        // Attached targets are brought to the top by scrolling their top offset; with children at
        // 10 to 15, position 12 uses child 2.
        if (position <= lastPosition) {
            int childIndex = position - firstPosition;
            if (childIndex >= 0 && childIndex < recyclerView.getChildCount()) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(childIndex).getTop());
                return;
            }
            return;
        }
        // Past the last child but still within the adapter, scrolls by the last child's bottom,
        // moving one view height of content.
        int offset = position - firstPosition;
        if (offset >= 0) {
            RecyclerView.Adapter adapter = recyclerView.getAdapter();
            if (offset < (adapter != null ? adapter.getItemCount() : 0)) {
                recyclerView.smoothScrollBy(0, recyclerView.getChildAt(recyclerView.getChildCount() - 1).getBottom());
            }
        }
    }
}
