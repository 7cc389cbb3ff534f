/*
 * Once the OtherReportInputDialog is shown, makes its text field focusable, gives it focus, and
 * then posts a UiTaskRunnable built from that dialog and the argument 2 to the main thread after a
 * 10 ms delay.
 */
package com.fentedex.news.detailmore;

import android.content.DialogInterface;

import com.fentedex.common.utils.ThreadUtils;
import com.fentedex.news.UiTaskRunnable;

public final class OtherReportShowListener implements DialogInterface.OnShowListener {

    public final OtherReportInputDialog dialog;

    public OtherReportShowListener(OtherReportInputDialog d) {
        dialog = d;
    }

    @Override
    public void onShow(DialogInterface dialogInterface) {
        dialog.editText.setFocusable(true);
        dialog.editText.setFocusableInTouchMode(true);
        dialog.editText.requestFocus();
        UiTaskRunnable r = new UiTaskRunnable(dialog, 2);
        ThreadUtils.postToMainDelayed(r, 10L);
    }
}
