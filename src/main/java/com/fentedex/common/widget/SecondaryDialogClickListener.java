/*
 * Forwards a view click to the fragment's secondaryListener, passing the fragment's dialog, and
 * does nothing when that listener is null.
 */
package com.fentedex.common.widget;

import android.view.View;

public final class SecondaryDialogClickListener implements View.OnClickListener {
    public final CommonDialogFragment fragment;

    public SecondaryDialogClickListener(CommonDialogFragment commonDialogFragment) {
        this.fragment = commonDialogFragment;
    }

    @Override
    public final void onClick(View v) {
        // The field is read when the click happens, so a listener set later is still used.
        CommonDialogFragment.Builder.OnClickListener listener = this.fragment.secondaryListener;
        if (listener != null) {
            listener.onClick(this.fragment.getDialog());
        }
    }
}
