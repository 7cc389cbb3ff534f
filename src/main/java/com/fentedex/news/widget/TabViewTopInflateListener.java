/*
 * Finishes a TabViewTop after its layout is inflated asynchronously. The view is attached, the
 * logo view is stored and inflated is raised; then the stored logo and selection are passed back
 * to their setters.
 */
package com.fentedex.news.widget;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.galviza.news.more.ke.R;

/**
 * Adds TabViewTop's asynchronously inflated layout and applies the logo and selection that were
 * set while it was still inflating.
 */
public final class TabViewTopInflateListener implements AsyncLayoutInflater.OnInflateFinishedListener {
    public final TabViewTop tabView;

    public TabViewTopInflateListener(TabViewTop tabView) {
        this.tabView = tabView;
    }

    @Override
    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
        tabView.addView(view);
        tabView.logoView = view.findViewById(R.id.logo);
        // Order matters: the logo view is found before the flag goes up and the setters run.
        tabView.inflated = true;
        tabView.setLogo(tabView.logoRes);
        tabView.setSelect(tabView.selected);
    }
}
