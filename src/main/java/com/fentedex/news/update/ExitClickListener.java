/*
 * Dismisses the dialog first, then calls finishAffinity on the activity the updater holds. This
 * finishes that activity and every activity below it in the task that shares its affinity.
 */
package com.fentedex.news.update;

import android.content.DialogInterface;

/**
 * The exit button of the forced-update dialog: without the update the app cannot go on, so all
 * its screens close.
 */
public final class ExitClickListener implements DialogInterface.OnClickListener {
    public final UpdateConstants updater;

    public ExitClickListener(UpdateConstants updater) {
        this.updater = updater;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        updater.activity.finishAffinity();
    }
}
