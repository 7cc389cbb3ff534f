/*
 * Does the same finishing step as for TabView, for the inbox tab. It attaches the inflated view,
 * stores the logo and red-dot views and raises inflated, then hands logoRes, redCycleCount and
 * selected2 back to their setters.
 */
package com.fentedex.news.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.galviza.news.more.ke.R;

/**
 * Adds TabViewTopInbox's asynchronously inflated layout and applies the logo, red dot and
 * selection that were set while it was still inflating.
 */
public final class TabViewTopInboxInflateListener implements AsyncLayoutInflater.OnInflateFinishedListener {
    public final TabViewTopInbox tabView;

    public TabViewTopInboxInflateListener(TabViewTopInbox tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
        tabView.addView(view);
        tabView.logoView = view.findViewById(R.id.logo);
        tabView.redDotView = view.findViewById(R.id.iv_red_point);
        // Set only after both lookups, ahead of the setter calls that use them.
        tabView.inflated = true;
        tabView.setLogo(tabView.logoRes);
        tabView.setRedCycle(tabView.redCycleCount);
        tabView.setSelect(tabView.selected2);
    }
}
