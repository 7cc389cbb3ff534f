package com.fentedex.news.lannetro.adapter;

import android.content.DialogInterface;

import com.fentedex.common.widget.CommonDialogFragment;

class LannetroViewHolder$11 extends CommonDialogFragment.Builder.OnClickListener {
      public LannetroViewHolder$11() {}

      /**
       * Empty: this listener neither dismisses the dialog nor takes any other action.
       */
      @Override
      public final void onClick(DialogInterface dialog) {
      }
}
