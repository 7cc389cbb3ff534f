/*
 * Loading state on layout_loading_dark that reports itself reloadable and leaves the inflated view
 * untouched.
 */
package com.fentedex.news.widget.loadsir.customcallback;

import android.content.Context;
import android.view.View;

import com.fentedex.news.widget.loadsir.callback.Callback;
import com.galviza.news.more.ke.R;

public class DarkLoadingCallback extends Callback {

    public DarkLoadingCallback() {
    }

    /**
     * The argument is never read, so both constructors build the same object.
     */
    public DarkLoadingCallback(int unused) {
    }

    @Override
    public final int getLayoutId() {
        return R.layout.layout_loading_dark;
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
