package com.fentedex.news.fragment;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentedex.news.base.NewsBaseFragment;

/**
 * Tracks real visibility from several fragment signals and calls onVisibleToUserChanged only when the
 * combined state changes.
 */
public class SmartBaseFragment extends NewsBaseFragment {
    public boolean visibleState = false;
    /**
     * Starts true, so the fragment is not treated as visible until onResume.
     */
    public boolean paused = true;
    public boolean forceHidden = false;
    public boolean enabled = true;

    public void onVisibleToUserChanged(boolean visible) {

    }

    /** Called by a parent fragment when it is hidden or shown. */
    public void onParentFragmentHiddenChanged(boolean hidden) {
        forceHidden = hidden;
        refreshVisibility();
    }

    /** Called by a parent fragment when its own user-visible hint changes. */
    public void onParentFragmentSetUserVisibleHint(boolean isVisibleToUser) {
        enabled = isVisibleToUser;
        refreshVisibility();
    }

    public void refreshVisibility() {
        // All conditions must hold; forceHidden and enabled let callers override visibility beyond
        // lifecycle and hints.
        boolean visible = getUserVisibleHint() && isVisible() && !isHidden() && !paused && !forceHidden && enabled;
        // Repeated calls with the same result do not notify again.
        if (visible != visibleState) {
            visibleState = visible;
            onVisibleToUserChanged(visible);
        }
    }

    /** The view is visible only once it is in the window, which may come after onResume. */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        view.post(this::refreshVisibility);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        refreshVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        this.paused = true;
        refreshVisibility();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.paused = false;
        refreshVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);


        refreshVisibility();
    }
}
