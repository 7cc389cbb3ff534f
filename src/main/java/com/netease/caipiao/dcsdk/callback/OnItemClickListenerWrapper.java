/*
 * Passes item clicks on to a wrapped CallbackImpl that is also an item-click listener, and does
 * nothing when the wrapped object is null.
 */
package com.netease.caipiao.dcsdk.callback;

import android.view.View;
import android.widget.AdapterView;

@Deprecated
public class OnItemClickListenerWrapper<W extends CallbackImpl<AdapterView.OnItemClickListener> & AdapterView.OnItemClickListener> implements AdapterView.OnItemClickListener {

    private W wrapped;

    public OnItemClickListenerWrapper(W wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (wrapped != null) {
            wrapped.onItemClick(parent, view, position, id);
        }
    }


    /**
     * Returns the app listener kept in the wrapped implementation's callback field, or null when
     * nothing is wrapped.
     */
    public AdapterView.OnItemClickListener getOnItemClickListener() {
        AdapterView.OnItemClickListener onItemClickListener = null;
        if (wrapped != null) {
            onItemClickListener = wrapped.callback;
        }
        return onItemClickListener;
    }
}
