/*
 * For type 0, target must be a BaseViewHolder; the click asks the holder's adapter for a mid
 * refresh. It does nothing when the holder has no adapter or the type is anything else.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

/**
 * Click on a list row that asks for new items; type 0 is the mid-refresh row of a news list, whose
 * presenter scrolls to the top and refreshes.
 */
public final class MidRefreshClickListener implements View.OnClickListener {
    private final Object target;
    private final int type;

    public MidRefreshClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View view) {
        if (type == 0) {
            BaseViewHolder<?> holder = (BaseViewHolder<?>) target;
            if (holder.adapter != null) {
                holder.adapter.midRefresh();
            }
        }
    }
}
