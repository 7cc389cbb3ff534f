/*
 * When the hide-user confirmation is accepted, sends the ReportDialogFragment report using the
 * hide-user row's view and text with userId true; cancelling sends nothing.
 */
package com.fentedex.news.detailmore;

import com.fentedex.news.widget.ActionDialog;

public final class ReportHideUserListener implements ActionDialog.DismissListener {

    public final ReportDialogFragment fragment;

    public ReportHideUserListener(ReportDialogFragment f) {
        fragment = f;
    }

    @Override
    public void onConfirm() {
        fragment.sendFeedback(fragment.hideUserView, fragment.hideUserView.getText().toString(),
                true);
    }

    @Override
    public void onCancel() {

    }
}
