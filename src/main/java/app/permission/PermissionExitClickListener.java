/*
 * Dialog button listener that finishes the permission activity it was created with, whichever
 * dialog or button index triggered the click.
 */
package app.permission;

import android.content.DialogInterface;

import com.fentedex.news.permission.PermissionActivity;

public final class PermissionExitClickListener implements DialogInterface.OnClickListener {

    private final PermissionActivity activity;

    public PermissionExitClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.finish();
    }
}
