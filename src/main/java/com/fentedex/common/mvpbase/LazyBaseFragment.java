/*
 * Defers loading until the fragment is first shown. onViewCreated resets the flag and sets up the
 * views, and the first change to visible then runs loadData once.
 */
package com.fentedex.common.mvpbase;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.fentedex.news.fragment.SmartBaseFragment;

/**
 * Fragment that sets up its views once they exist and loads its data the first time it is shown.
 */
public abstract class LazyBaseFragment extends SmartBaseFragment {
    public boolean dataLoaded;

    public abstract void initView(View view);

    public abstract void loadData();

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Reset for each new view, so a re-created view loads its data again the next time it is
        // shown.
        dataLoaded = false;
        initView(view);
    }

    @Override
    public void onVisibleToUserChanged(boolean visibleToUser) {
        super.onVisibleToUserChanged(visibleToUser);
        // The flag is set before loadData is called, so a re-entrant visibility change cannot
        // start a second load.
        if (visibleToUser && !dataLoaded) {
            dataLoaded = true;
            loadData();
        }
    }
}
