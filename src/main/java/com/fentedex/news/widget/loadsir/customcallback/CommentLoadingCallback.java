/*
 * Loading state that inflates layout_comment_loading, sets nothing up on the inflated view and
 * reports itself reloadable.
 */
package com.fentedex.news.widget.loadsir.customcallback;

import android.content.Context;
import android.view.View;

import com.fentedex.news.widget.loadsir.callback.Callback;
import com.galviza.news.more.ke.R;

public class CommentLoadingCallback extends Callback {

    public CommentLoadingCallback() {
    }

    /**
     * The int argument is ignored, so this acts the same as the no-argument constructor.
     */
    public CommentLoadingCallback(int unused) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_comment_loading;
    }

    @Override
    public final boolean isReloadable() {
        return true;
    }

    @Override
    public final void onViewCreated(Context context, View view) {
    }

    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }
}
