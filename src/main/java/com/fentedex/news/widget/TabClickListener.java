/*
 * Click handler made for one tab; it works out the tab's position at click time and sends it to
 * the layout's select listener as either a selection or a reselection.
 */
package com.fentedex.news.widget;

import android.view.View;

/**
 * A tap on one of SlidingTabLayout's tabs: a tab that is not the current page is selected, the
 * current one is reselected.
 */
public final class TabClickListener implements View.OnClickListener {
    public final SlidingTabLayout tabLayout;
    public final View tab;

    public TabClickListener(SlidingTabLayout tabLayout, View tab) {
        this.tabLayout = tabLayout;
        this.tab = tab;
    }

    @Override
    public void onClick(View v) {
        // Read at click time, so the index follows tabs added or removed later. A value of -1
        // means the tab has left the container, and the tap is ignored.
        int index = tabLayout.tabContainer.indexOfChild(tab);
        SlidingTabLayout.TabSelectListener listener = tabLayout.tabSelectListener;
        if (index < 0 || listener == null) {
            return;
        }
        if (index == tabLayout.currentPage) {
            listener.onTabReselect(index);
        } else {
            listener.onTabSelect(index);
        }
    }
}
