/*
 * Empty state that only supplies layout_callback_no_followings and leaves everything else to
 * Callback.
 */
package com.fentedex.news.widget.loadsir.customcallback;

import com.fentedex.news.widget.loadsir.callback.Callback;
import com.galviza.news.more.ke.R;

public class MyTopicsEmptyCallback extends Callback {

    @Override
    public final int getLayoutId() {
        return R.layout.layout_callback_no_followings;
    }
}
