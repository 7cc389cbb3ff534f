/*
 * The retry action of the load-failure dialog, tied to the view holder whose playback failed.
 */
package com.fentedex.news.lannetro.adapter;

import android.content.DialogInterface;

import com.fentedex.common.widget.CommonDialogFragment;

class LoadFailedRetryListener extends CommonDialogFragment.Builder.OnClickListener {
      public final LannetroViewHolder holder;

      public LoadFailedRetryListener(LannetroViewHolder holder) {
        this.holder = holder;
      }

      /**
       * Dismisses the dialog first, then resumes the holder's playback.
       */
      @Override
      public final void onClick(DialogInterface dialog) {
        // The dialog is dismissed before playback resumes, so it is gone by the time playback
        // starts again.
        dialog.dismiss();
        holder.resumePlayback();
      }
}
