/*
 * Loading state on layout_loading that reports itself reloadable and does no work once its view is
 * inflated.
 */
package com.fentedex.news.widget.loadsir.customcallback;

import android.content.Context;
import android.view.View;

import com.fentedex.news.widget.loadsir.callback.Callback;
import com.galviza.news.more.ke.R;

public class LoadingCallback extends Callback {

    public LoadingCallback() {
    }

    /**
     * The parameter is not used, so this matches the no-argument constructor.
     */
    public LoadingCallback(int unused) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_loading;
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
