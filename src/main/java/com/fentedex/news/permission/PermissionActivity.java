/*
 * Hosts the follow-up to a runtime permission request. onCreate stores the permission names from
 * the launching intent's "KEY_INPUT_PERMISSIONS" extra and then finishes. When results arrive, it
 * checks whether any denied permission can no longer be asked for. If so, it shows a dialog naming
 * the affected phone-state and storage permissions, with settings and exit actions handled by the
 * two listener classes; otherwise it finishes. The back key is consumed throughout.
 */
package com.fentedex.news.permission;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.KeyEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.galviza.news.more.ke.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.permission.PermissionExitClickListener;
import app.permission.PermissionSettingsClickListener;

public final class PermissionActivity extends AppCompatActivity {

    public static final int defaultFlag = 0;

    /**
     * Copied from the launching intent in onCreate; null when the extra is absent.
     */
    public String[] inputPermissions;

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 123 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String[] permissions = inputPermissions;
        }
        // Every return from another activity ends this one, whatever its request code.
        finish();
    }

    @Override
    public final void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        inputPermissions = getIntent().getStringArrayExtra("KEY_INPUT_PERMISSIONS");
        finish();
    }

    @Override
    public final void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        for (int grantResult : grantResults) {

        }
        // Starts true and turns false at the first permission that was denied and for which the
        // system no longer offers a rationale, which typically means the user chose not to be
        // asked again. Example: results [GRANTED, DENIED] with no rationale for the second give
        // false and lead to the dialog.
        boolean allShouldShow = true;
        for (int i = 0; i < permissions.length; i++) {
            // Indexes grantResults by position, so it relies on the framework delivering one
            // result per requested permission.
            if (grantResults[i] != PackageManager.PERMISSION_GRANTED
                    && !ActivityCompat.shouldShowRequestPermissionRationale(this, permissions[i])) {
                allShouldShow = false;
                break;
            }
        }
        if (!allShouldShow) {
            // Built from every permission in the result, granted ones included.
            List<String> deniedPermissions = Arrays.asList(permissions);
            List<String> deniedNames = new ArrayList<>();
            for (String deniedPermission : deniedPermissions) {
                // Only phone-state and storage map to display names, and the contains checks keep
                // each name at most once; any other permission adds nothing to the message.
                switch (deniedPermission) {
                    case Manifest.permission.READ_PHONE_STATE: {
                        String name = getString(R.string.permission_name_phone);
                        if (!deniedNames.contains(name)) {
                            deniedNames.add(name);
                        }
                        break;
                    }
                    case Manifest.permission.WRITE_EXTERNAL_STORAGE: {
                        String name = getString(R.string.permission_name_storage);
                        if (!deniedNames.contains(name)) {
                            deniedNames.add(name);
                        }
                        break;
                    }
                    default:
                        break;
                }
            }
            String newLine = "\n";
            // One name per line; an empty list joins to an empty string.
            String deniedStrs = TextUtils.join(newLine, deniedNames);
            String message = getString(R.string.message_permission_always_failed, deniedStrs);
            // Not cancelable, so the dialog can be left only through its two buttons.
            new AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(message)
                    .setPositiveButton(R.string.go_to_settings, new PermissionSettingsClickListener(this))
                    .setNegativeButton(R.string.cancel, new PermissionExitClickListener(this))
                    .show();
        } else {
            finish();
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returning true for back swallows the key; every other key gets the default handling.
        return keyCode == KeyEvent.KEYCODE_BACK || super.onKeyDown(keyCode, event);
    }

}
