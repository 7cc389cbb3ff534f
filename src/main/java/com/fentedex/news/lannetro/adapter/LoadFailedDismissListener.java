/*
 * The dismiss action of the load-failure dialog. It holds no view holder, so it cannot change any
 * playback state.
 */
package com.fentedex.news.lannetro.adapter;

import android.content.DialogInterface;

import com.fentedex.common.widget.CommonDialogFragment;

class LoadFailedDismissListener extends CommonDialogFragment.Builder.OnClickListener {
      public LoadFailedDismissListener() {}

      /**
       * Empty: this listener neither dismisses the dialog nor takes any other action.
       */
      @Override
      public final void onClick(DialogInterface dialog) {
      }
}
