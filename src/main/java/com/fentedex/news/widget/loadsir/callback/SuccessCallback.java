/*
 * Wraps the caller's content view as a state. It never inflates, so getLayoutId's 0 goes unused,
 * and obtainRootView returns the content itself.
 */
package com.fentedex.news.widget.loadsir.callback;

import android.view.View;

/**
 * The loaded state: the content view that was registered, shown as it is.
 */
public class SuccessCallback extends Callback {

    private final View successView;

    public SuccessCallback(View successView) {
        this.successView = successView;
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public View obtainRootView(android.content.Context context, OnReloadListener onReloadListener) {
        // The reload listener is ignored, so taps on the content never start a reload.
        return successView;
    }

    /** INVISIBLE rather than GONE, so the content keeps its size under a state view. */
    public void show(boolean visible) {
        successView.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }
}
