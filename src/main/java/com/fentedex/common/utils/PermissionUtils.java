/*
 * Checks the two permissions in STORAGE_PERMISSIONS against what the context has been granted.
 */
package com.fentedex.common.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;

import androidx.core.content.ContextCompat;

/**
 * The storage permissions that saving pictures and videos needs.
 */
public final class PermissionUtils {
    public static final String[] STORAGE_PERMISSIONS = {Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};

    /** Always true from Android 10, where saving to shared media needs no permission. */
    public static boolean hasStoragePermission(Context context) {
        // SDK_INT is the API level of the running device, not the app's target level.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            return true;
        }
        // Below Android 10 both permissions must be granted; the first missing one returns false.
        for (String permission : STORAGE_PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }
}
