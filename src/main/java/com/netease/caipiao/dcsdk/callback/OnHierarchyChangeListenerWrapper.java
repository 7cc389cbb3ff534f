/*
 * Forwards child-added and child-removed notifications of a ViewGroup to a wrapped CallbackImpl
 * that is also a hierarchy listener. It also exposes the listener that implementation holds in its
 * callback field. When the wrapped object is null, both notifications are dropped and the getter
 * returns null.
 */
package com.netease.caipiao.dcsdk.callback;

import android.view.View;
import android.view.ViewGroup;

public class OnHierarchyChangeListenerWrapper<W extends CallbackImpl<ViewGroup.OnHierarchyChangeListener> & ViewGroup.OnHierarchyChangeListener> implements ViewGroup.OnHierarchyChangeListener {

    private W wrapped;

    public OnHierarchyChangeListenerWrapper(W wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void onChildViewAdded(View parent, View child) {
        if (wrapped != null) {
            wrapped.onChildViewAdded(parent, child);
        }
    }

    @Override
    public void onChildViewRemoved(View parent, View child) {
        if (wrapped != null) {
            wrapped.onChildViewRemoved(parent, child);
        }
    }

    /**
     * Returns the inner listener held by the wrapped implementation, not the wrapped object
     * itself.
     */
    public ViewGroup.OnHierarchyChangeListener getOnHierarchyChangeListener() {
        ViewGroup.OnHierarchyChangeListener onHierarchyChangeListener = null;
        if (wrapped != null) {
            onHierarchyChangeListener = wrapped.callback;
        }
        return onHierarchyChangeListener;
    }
}
