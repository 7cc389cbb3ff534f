/*
 * Subclasses supply inflateView, setupViews and loadData, and onCreateView wires them so loadData
 * runs at most once per view creation. It runs right away if the fragment is already visible, or
 * otherwise on the first later setUserVisibleHint(true), which the pendingLoad flag tracks.
 */
package com.fentedex.news.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.base.NewsBaseFragment;

/**
 * 只有在对用户可见时才调用loadData的Fragment基类。
 */

public abstract class MainFragment extends NewsBaseFragment {

    public boolean pendingLoad = false;

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflateView();
        pendingLoad = true;
        if (getUserVisibleHint()) {
            // Posting runs loadData after setupViews and after the view is returned, so the
            // subclass's views are ready when data arrives.
            rootView.post(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            });
            pendingLoad = false;
        }
        setupViews();
        return rootView;
    }

    @Override
    public final void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser && pendingLoad) {
            ThreadUtils.postToMain(new Runnable() {
                @Override
                public void run() {
                    loadData();
                }
            });
            // Clearing the flag stops further visibility toggles from reloading until onCreateView
            // runs again.
            pendingLoad = false;
        }
    }

    public abstract void setupViews();
    public abstract View inflateView();
    public abstract void loadData();
}
