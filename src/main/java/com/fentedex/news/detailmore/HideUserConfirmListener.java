/*
 * When the hide-user confirmation is accepted, calls reportContent on the MoreDialogFragment with
 * the localized "hide all from" text for the article source's name and a true flag; cancelling
 * does nothing.
 */
package com.fentedex.news.detailmore;

import com.fentedex.news.widget.ActionDialog;
import com.galviza.news.more.ke.R;

public final class HideUserConfirmListener implements ActionDialog.DismissListener {

    public final MoreDialogFragment fragment;

    public HideUserConfirmListener(MoreDialogFragment f) {
        fragment = f;
    }

    @Override
    public void onConfirm() {
        fragment.reportContent(fragment.getString(R.string.hide_all_from_prefix,
                fragment.articleSource.name), true);
    }

    @Override
    public void onCancel() {

    }
}
