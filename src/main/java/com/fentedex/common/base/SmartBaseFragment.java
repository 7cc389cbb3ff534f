package com.fentedex.common.base;

import androidx.fragment.app.Fragment;

/**
 * Fragment that knows whether the user sees it: resumed, selected in its pager, not hidden, and
 * inside a parent that is not hidden. Subclasses hear each change in onVisibleToUserChanged.
 */
public class SmartBaseFragment extends Fragment {
    public boolean visibleToUser;
    public boolean parentHidden;

    public void onVisibleToUserChanged(boolean visibleToUser) {
    }

    /** Called by a parent fragment when it is hidden or shown. */
    public void onParentFragmentHiddenChanged(boolean hidden) {
        parentHidden = hidden;
        updateVisibility();
    }

    public String getPageId() {
        return null;
    }

    public String getPageRefer() {
        return null;
    }

    public final void updateVisibility() {
        boolean visible = isResumed() && getUserVisibleHint() && !isHidden() && !parentHidden;
        if (visible != visibleToUser) {
            visibleToUser = visible;
            onVisibleToUserChanged(visible);
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        updateVisibility();
    }

    @Override
    public void onPause() {
        super.onPause();
        updateVisibility();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        updateVisibility();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        updateVisibility();
    }
}
