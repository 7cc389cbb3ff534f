/*
 * Holds an untyped target and an int type; only type 3 acts, casting target to ArticleListFragment
 * and calling refresh, so any other type makes the click do nothing.
 */
package com.fentedex.news.activity;

import android.view.View;

import com.fentedex.news.fragment.ArticleListFragment;

/**
 * Click handler shared by several screens; the type picks the action, and target must be of the
 * class that action casts to. Type 3: the feed's bottom refresh button.
 */
public final class ClickListener implements View.OnClickListener {
    public final Object target;
    public final int type;

    public ClickListener(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void onClick(View v) {
        if (type == 3) {
            ((ArticleListFragment) target).refresh();
        }
    }
}
