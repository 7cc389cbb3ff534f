package com.fentedex.common.widget.decoration;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.fentedex.common.widget.decoration.group.FirstPowerfulStickyDecoration;

import app.tabs.TabProvider;

/**
 * Sticky group headers for a whole list: each group's header view comes from the TabProvider and
 * stays pinned while its group scrolls; items inside a group are split by dividers.
 */
public class PowerfulStickyDecoration extends FirstPowerfulStickyDecoration {

    public PowerfulStickyDecoration(TabProvider headerAdapter) {
        super(headerAdapter);
    }

    /**
     * Makes the last item of each group fill the rest of its grid row, so every group starts on a
     * new row under its own header.
     */
    public void applyToGrid(final RecyclerView recyclerView, GridLayoutManager manager) {
        final int spanCount = manager.getSpanCount();
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                if (isHeaderNext(recyclerView, position)) {
                    int indexInGroup = position - getHeaderPosition(position);
                    return spanCount - indexInGroup % spanCount;
                }
                return 1;
            }
        });
    }
}
