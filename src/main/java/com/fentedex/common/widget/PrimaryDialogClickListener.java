/*
 * Forwards a view click to the fragment's primaryListener, passing the fragment's dialog, and does
 * nothing when no listener is set.
 */
package com.fentedex.common.widget;

import android.view.View;

public final class PrimaryDialogClickListener implements View.OnClickListener {
    public final CommonDialogFragment fragment;

    public PrimaryDialogClickListener(CommonDialogFragment commonDialogFragment) {
        this.fragment = commonDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        // The field is read at click time, so a listener assigned after construction still takes
        // effect.
        CommonDialogFragment.Builder.OnClickListener listener = this.fragment.primaryListener;
        if (listener != null) {
            listener.onClick(this.fragment.getDialog());
        }
    }
}
