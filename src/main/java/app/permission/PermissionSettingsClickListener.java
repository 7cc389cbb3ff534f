/*
 * Dialog button listener that opens the system app-details settings screen for this app, started
 * for a result from the permission activity.
 */
package app.permission;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;

import com.fentedex.news.permission.PermissionActivity;

public final class PermissionSettingsClickListener implements DialogInterface.OnClickListener {

    private final PermissionActivity activity;

    public PermissionSettingsClickListener(PermissionActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        // The "package" scheme plus the activity's own package name points the settings screen at
        // this app rather than another.
        Uri uri = Uri.fromParts("package", activity.getPackageName(), null);
        intent.setData(uri);
        // The outcome reaches the activity's onActivityResult with request code 123.
        activity.startActivityForResult(intent, 123);
    }
}
