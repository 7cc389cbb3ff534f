// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served):
// why a player could not be initialised, with a dialog that tells the user.
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

public enum YouTubeInitializationResult {
    SUCCESS,
    SERVICE_MISSING,
    ERROR_CONNECTING_TO_SERVICE;

    /**
     * Whether the user could fix this, e.g. by installing the YouTube app. Nothing can be
     * installed on this host, so no result is.
     */
    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        // The request code is ignored; the dialog only shows the result's name and closes.
        return new AlertDialog.Builder(activity)
                .setMessage("The YouTube player is not available (" + name() + ").")
                .setPositiveButton(android.R.string.ok, null)
                .create();
    }
}
