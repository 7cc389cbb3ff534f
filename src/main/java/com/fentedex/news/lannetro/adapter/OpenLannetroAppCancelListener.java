/*
 * The cancel action of the dialog that offers to open the other app. It holds no view holder, so
 * it never resumes playback.
 */
package com.fentedex.news.lannetro.adapter;

import android.content.DialogInterface;

import com.fentedex.common.widget.CommonDialogFragment;

/**
 * Dialog button that only dismisses the dialog and does nothing else.
 */
class OpenLannetroAppCancelListener extends CommonDialogFragment.Builder.OnClickListener {
      public OpenLannetroAppCancelListener() {}

      @Override
      public final void onClick(DialogInterface dialog) {
        dialog.dismiss();
      }
}
