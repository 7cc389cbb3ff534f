/*
 * Adapts the area adapter's selection callback to the activity: the changed flag from
 * onAreaSelected is passed unaltered to onExpandChanged.
 */
package com.fentedex.news.activity;

import com.fentedex.news.adapter.AreaSelectAdapter;

/** Closes SelectCityOrStateActivity once an area is picked, telling the caller whether it changed. */
public final class ActivityAreaSelectListener implements AreaSelectAdapter.AreaSelectListener {
    /**
     * The activity is held strongly for as long as the adapter keeps this listener.
     */
    public final SelectCityOrStateActivity activity;

    public ActivityAreaSelectListener(SelectCityOrStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAreaSelected(boolean changed) {
        activity.onExpandChanged(changed);
    }
}
