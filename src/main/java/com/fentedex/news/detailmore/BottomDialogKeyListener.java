/*
 * Routes key events from the dialog of a BaseBottomDialogFragment to that fragment's static
 * handleHiddenState, passing only the stored fragment and the key code; the boolean it returns
 * tells Android whether the key was consumed.
 */
package com.fentedex.news.detailmore;

import android.content.DialogInterface;
import android.view.KeyEvent;

public final class BottomDialogKeyListener implements DialogInterface.OnKeyListener {

    public final BaseBottomDialogFragment dialog;

    public BottomDialogKeyListener(
            BaseBottomDialogFragment d
    ) {
        dialog = d;
    }

    @Override public boolean onKey(DialogInterface dialog,
                                   int keyCode,
                                   KeyEvent event
    ) {
        return BaseBottomDialogFragment.handleHiddenState(this.dialog, keyCode);
    }
}
