/*
 * Completes a TabView once its layout has been inflated off the main thread. The inflated view is
 * attached and its child views are stored on the tab view. Then the inflated flag is raised and
 * each stored value is passed back through its setter, with the skin applied last.
 */
package com.fentedex.news.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.galviza.news.more.ke.R;

/**
 * Adds TabView's asynchronously inflated layout, finds its views and applies the values that were
 * set while it was still inflating.
 */
public final class TabViewInflateListener implements AsyncLayoutInflater.OnInflateFinishedListener {
    public final TabView tabView;

    public TabViewInflateListener(TabView tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
        tabView.addView(view);
        tabView.logoView = view.findViewById(R.id.logo);
        tabView.bgImage = view.findViewById(R.id.iv_bg);
        tabView.titleView = view.findViewById(R.id.title);
        tabView.newBadge = view.findViewById(R.id.new_icon);
        // Raised after the lookups and before the replay calls, so the setters run with the views
        // in place.
        tabView.inflated = true;
        tabView.setLogo(tabView.logoRes);
        tabView.setBg(tabView.bgUrl);
        tabView.setName(tabView.name);
        tabView.setNew(tabView.isNew);
        tabView.setAllCaps(tabView.allCaps);
        tabView.setTextAppearance(tabView.textAppearance);
        tabView.applySkin();
    }
}
