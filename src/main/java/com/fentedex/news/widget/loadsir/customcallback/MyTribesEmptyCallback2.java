/*
 * Second tribes empty state that only inflates layout_my_tribes_empty2, with no user check and no
 * click handling.
 */
package com.fentedex.news.widget.loadsir.customcallback;

import com.fentedex.news.widget.loadsir.callback.Callback;
import com.galviza.news.more.ke.R;

public class MyTribesEmptyCallback2 extends Callback {

    @Override
    public final int getLayoutId() {
        return R.layout.layout_my_tribes_empty2;
    }
}
