/*
 * Forwards long presses to a wrapped CallbackImpl that is also a long-press listener, and treats a
 * press as not consumed when nothing is wrapped. Its getter returns the app listener held in the
 * wrapped implementation's callback field, or null.
 */
package com.netease.caipiao.dcsdk.callback;

import android.view.View;

@Deprecated
public class OnLongClickListenerWrapper<W extends CallbackImpl<View.OnLongClickListener> & View.OnLongClickListener> implements View.OnLongClickListener {

    private W wrapped;

    public OnLongClickListenerWrapper(W wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public boolean onLongClick(View v) {
        if (wrapped != null) {
            return wrapped.onLongClick(v);
        }
        return false;
    }

    public View.OnLongClickListener getOnLongClickListener() {
        View.OnLongClickListener onLongClickListener = null;
        if (wrapped != null) {
            onLongClickListener = wrapped.callback;
        }
        return onLongClickListener;
    }
}
