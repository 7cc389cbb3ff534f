/*
 * Empty state on layout empty_post. onViewCreated is final and empty, so the inflated view is
 * shown exactly as the layout defines it.
 */
package com.fentedex.news.widget.loadsir.customcallback;

import android.content.Context;
import android.view.View;

import com.fentedex.news.widget.loadsir.callback.Callback;
import com.galviza.news.more.ke.R;

public class NoPostCallback extends Callback {

    @Override
    public final int getLayoutId() {
        return R.layout.empty_post;
    }

    @Override
    public final void onViewCreated(Context context, View rootView) {
    }
}
