/*
 * Click handler that sets the holder's follow-recommend expanded state to the opposite of the flag
 * captured at construction.
 */
package com.fentedex.news.adapter.holder;

import android.view.View;

public final class ToggleClickListener implements View.OnClickListener {
    private final BaseViewHolder holder;
    private final boolean enabled;

    public ToggleClickListener(BaseViewHolder holder, boolean enabled) {
        this.holder = holder;
        this.enabled = enabled;
    }

    @Override
    public void onClick(View v) {
        // enabled never changes, so every click sends the same value; for example, a listener
        // built with true always passes false.
        holder.setFollowRecommendExpanded(!enabled);
    }
}
