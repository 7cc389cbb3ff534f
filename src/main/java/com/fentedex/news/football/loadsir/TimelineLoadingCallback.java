/*
 * The LoadSir loading state for the timeline, inflated from timeline_layout_loading; whether the
 * content stays visible is left to Callback's default.
 */
package com.fentedex.news.football.loadsir;

import com.fentedex.news.widget.loadsir.callback.Callback;
import com.galviza.news.more.ke.R;

public class TimelineLoadingCallback extends Callback {

    @Override
    public final int getLayoutId() {
        return R.layout.timeline_layout_loading;
    }

    @Override
    public boolean getSuccessVisible() {
        return super.getSuccessVisible();
    }
}
