/*
 * Dialog click listener that only dismisses the dialog it is invoked on; MatchDetailsActivity uses
 * it as the OK action of its language-error dialog.
 */
package com.fentedex.news.football.activity;

import android.content.DialogInterface;

import com.fentedex.common.widget.CommonDialogFragment;

class DismissDialogListener extends CommonDialogFragment.Builder.OnClickListener {
    public DismissDialogListener() { }

    @Override
    public final void onClick(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
    }
}
