/*
 * Delegates item long presses to a wrapped CallbackImpl that also implements the long-press
 * listener, and exposes the app listener that implementation holds.
 */
package com.netease.caipiao.dcsdk.callback;

import android.view.View;
import android.widget.AdapterView;

@Deprecated
public class OnItemLongClickListenerWrapper<W extends CallbackImpl<AdapterView.OnItemLongClickListener> & AdapterView.OnItemLongClickListener> implements AdapterView.OnItemLongClickListener {

    private W wrapped;

    public OnItemLongClickListenerWrapper(W wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
        if (wrapped != null) {
            return wrapped.onItemLongClick(parent, view, position, id);
        }
        // With nothing wrapped, the press is reported as not consumed.
        return false;
    }

    /**
     * Yields null when nothing is wrapped.
     */
    public AdapterView.OnItemLongClickListener getOnItemLongClickListener() {
        AdapterView.OnItemLongClickListener onItemLongClickListener = null;
        if (wrapped != null) {
            onItemLongClickListener = wrapped.callback;
        }
        return onItemLongClickListener;
    }
}
