/*
 * The dismiss action of the open-app dialog; the flag given at construction decides whether
 * closing the dialog resumes the holder's playback.
 */
package com.fentedex.news.lannetro.adapter;

import android.content.DialogInterface;

import com.fentedex.common.widget.CommonDialogFragment;

class OpenLannetroAppDismissListener extends CommonDialogFragment.Builder.OnClickListener {
      public final LannetroViewHolder holder;
      public final boolean refreshOnDismiss;

      public OpenLannetroAppDismissListener(LannetroViewHolder holder, boolean refreshOnDismiss) {
        this.holder = holder;
        this.refreshOnDismiss = refreshOnDismiss;
      }

      /**
       * Resumes playback only when the flag is set. The dialog itself is not dismissed here.
       */
      @Override
      public final void onClick(DialogInterface dialog) {
        // When the flag is false, this click does nothing at all.
        if (this.refreshOnDismiss) {
          holder.resumePlayback();
        }
      }
}
