/*
 * Builds the load layout at construction. It swaps the layout into the target's slot, puts the
 * target inside it as the content, registers the builder's states and shows the first state. The
 * remaining methods pass state changes through to the layout.
 */
package com.fentedex.news.widget.loadsir.core;

import android.view.View;
import android.view.ViewGroup;

import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.callback.SuccessCallback;

/**
 * What {@link LoadSir#register} hands back: the load layout that now stands where the target view
 * stood, and the calls that switch its state.
 */
public class LoadService<T> {

    /** Holds the target view; a caller whose target had no parent puts this on screen itself. */
    public final LoadLayout loadLayout;

    LoadService(View target, Callback.OnReloadListener onReloadListener, LoadSir.Builder builder) {
        loadLayout = new LoadLayout(target.getContext(), onReloadListener);
        ViewGroup parent = (ViewGroup) target.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams params = target.getLayoutParams();
            // The target is removed before it goes into the load layout, because a view can have
            // only one parent. The load layout takes the target's index and layout params, so the
            // parent lays it out the same way.
            parent.removeViewAt(index);
            parent.addView(loadLayout, index, params);
        }
        loadLayout.setupSuccessLayout(new SuccessCallback(target));
        for (Callback callback : builder.callbacks) {
            loadLayout.addCallback(callback);
        }
        if (builder.defaultCallback != null) {
            // A default class that was never added to the builder only logs a warning, which
            // leaves the content hidden.
            loadLayout.showCallback(builder.defaultCallback);
        } else {
            showSuccess();
        }
    }

    public void showSuccess() {
        loadLayout.showCallback(SuccessCallback.class);
    }

    public void showCallback(Class<? extends Callback> callback) {
        loadLayout.showCallback(callback);
    }

    public Class<? extends Callback> getCurrentCallback() {
        return loadLayout.getCurrentCallback();
    }
}
