/*
 * Frame that switches between load states kept in a map by class. LoadService first calls
 * setupSuccessLayout, which makes the content child 0 and hides it, then calls addCallback for
 * each further state. showCallback removes every child after the first, sets the content's
 * visibility and adds the chosen state's view, with onDetach and onAttach around the swap.
 * currentCallback records the shown state, so a repeat request is skipped.
 */
package com.fentedex.news.widget.loadsir.core;

import android.content.Context;
import android.os.Looper;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.fentedex.news.widget.loadsir.callback.Callback;
import com.fentedex.news.widget.loadsir.callback.SuccessCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * The frame that takes the registered content's place: it holds the content as its first child
 * and shows one registered state at a time.
 */
public class LoadLayout extends FrameLayout {

    /**
     * Keyed by the callback's class, so adding a second instance of one class replaces the first.
     */
    private final Map<Class<? extends Callback>, Callback> callbacks = new HashMap<>();
    private final Callback.OnReloadListener onReloadListener;
    private Class<? extends Callback> currentCallback;

    public LoadLayout(Context context, Callback.OnReloadListener onReloadListener) {
        super(context);
        this.onReloadListener = onReloadListener;
    }

    void setupSuccessLayout(SuccessCallback successCallback) {
        addCallback(successCallback);
        // Must stay the first view added, since showCallbackView treats child 0 as the content.
        View successView = successCallback.obtainRootView(getContext(), onReloadListener);
        successCallback.show(false);
        addView(successView, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    void addCallback(Callback callback) {
        callbacks.put(callback.getClass(), callback);
    }

    /** Sets up a state's view (inflating it if needed) through the given transport. */
    public void setCallBack(Class<? extends Callback> callbackClass, Callback.Transport transport) {
        Callback callback = callbacks.get(callbackClass);
        if (callback == null || transport == null) {
            return;
        }
        transport.order(getContext(), callback.obtainRootView(getContext(), onReloadListener));
    }

    /** The registered instance of the given state, or null. */
    public Callback getCallback(Class<? extends Callback> callbackClass) {
        return callbacks.get(callbackClass);
    }

    public Class<? extends Callback> getCurrentCallback() {
        return currentCallback;
    }

    /** Shows the given state; may be called from any thread. */
    public void showCallback(final Class<? extends Callback> callbackClass) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showCallbackView(callbackClass);
        } else {
            // Off the main thread the switch is posted to this view's queue, so getCurrentCallback
            // may still return the old state right after the call.
            post(() -> showCallbackView(callbackClass));
        }
    }

    private void showCallbackView(Class<? extends Callback> callbackClass) {
        Callback next = callbacks.get(callbackClass);
        if (next == null) {
            Log.w("LoadLayout", "state not registered: " + callbackClass);
            return;
        }
        // Asking for the state already shown does nothing, so onAttach is not run twice.
        if (callbackClass == currentCallback) {
            return;
        }
        Callback previous = currentCallback == null ? null : callbacks.get(currentCallback);
        // The content state has no detach step; it is only hidden or shown.
        if (previous != null && !(previous instanceof SuccessCallback)) {
            previous.onDetach();
        }
        // child 0 is the content; every other child is a state view
        if (getChildCount() > 1) {
            removeViews(1, getChildCount() - 1);
        }
        SuccessCallback success = (SuccessCallback) callbacks.get(SuccessCallback.class);
        if (next instanceof SuccessCallback) {
            success.show(true);
        } else {
            // A state whose getSuccessVisible is true is laid over the content rather than
            // replacing it.
            success.show(next.getSuccessVisible());
            View view = next.obtainRootView(getContext(), onReloadListener);
            // One builder hands the same Callback instances, and so the same cached views, to
            // every layout registered from it. The view may therefore still sit in another parent
            // and must be taken out before addView.
            if (view.getParent() instanceof ViewGroup) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
            addView(view);
            next.onAttach(getContext(), view);
        }
        currentCallback = callbackClass;
    }
}
