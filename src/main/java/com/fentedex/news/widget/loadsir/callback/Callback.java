/*
 * Base class for a load state that owns one lazily inflated view. obtainRootView inflates it once,
 * wires a click that may ask for a reload, then calls onViewCreated for subclasses. LoadLayout
 * later calls onAttach and onDetach as the state goes on and off screen.
 */
package com.fentedex.news.widget.loadsir.callback;

import android.content.Context;
import android.view.View;

/**
 * One load state (loading, empty, error...) that a {@link com.fentedex.news.widget.loadsir.core.LoadLayout}
 * shows in place of, or over, the content it wraps. Its view is inflated from {@link #getLayoutId()}
 * the first time it is needed and kept.
 */
public abstract class Callback {

    /** Called when the user taps a state view that does not take the tap itself. */
    public interface OnReloadListener {
        void onReload(View v);
    }

    /** Works on a state's view from outside, for instance to set click listeners on it. */
    public interface Transport {
        void order(Context context, View view);
    }

    private View rootView;

    public Callback() {
    }

    /** The layout inflated for this state. */
    public abstract int getLayoutId();

    /** Called once, right after the view has been inflated. */
    public void onViewCreated(Context context, View view) {
    }

    /**
     * True for a state that takes a tap on its view itself (a loading view), so no reload is
     * started from it.
     */
    public boolean isReloadable() {
        return false;
    }

    /** Whether the wrapped content stays visible under this state's view. */
    public boolean getSuccessVisible() {
        return false;
    }

    /** Called each time this state's view is put on screen. */
    public void onAttach(Context context, View view) {
    }

    /** Called each time this state's view is taken off the screen. */
    public void onDetach() {
    }

    /** The state's view, inflated and set up on the first call. */
    public View obtainRootView(Context context, final OnReloadListener onReloadListener) {
        if (rootView == null) {
            // Inflated without a parent; the layout that adds the view supplies its params.
            rootView = View.inflate(context, getLayoutId(), null);
            // The listener captured here is the one from the first call; later calls with another
            // listener get the cached view back unchanged.
            rootView.setOnClickListener(v -> {
                if (!isReloadable() && onReloadListener != null) {
                    onReloadListener.onReload(v);
                }
            });
            // Runs after the click listener is set, so a subclass can replace it.
            onViewCreated(context, rootView);
        }
        return rootView;
    }
}
