/*
 * Decides from a parsed VersionData whether this device should see an update prompt, and which
 * kind. checkUpdate first filters by device brand, app version name and SDK level, and returns
 * silently on any mismatch. It then compares the minimum version, the server version and the
 * installed version. An install below the minimum gets a forced dialog, an install below the
 * server version gets an optional UpgradeVersionDialog unless that version was skipped, and
 * otherwise a no-update toast may appear. The static toast is shared with VersionResponseCallback,
 * so each new toast cancels the previous one.
 */
package com.fentedex.news.update;

import android.app.Activity;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.AppPreferences;
import com.fentedex.news.data.Version;
import com.fentedex.news.data.VersionData;
import com.galviza.news.more.ke.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import app.config.AppVersionProvider;
import app.util.ToastUtils;

public final class UpdateConstants {
    /**
     * checkUpdate sets the forced-update dialog here before showing it, so UpgradeShowListener can
     * reach its positive button.
     */
    public AlertDialog dialog;

    @NonNull
    public final Activity activity;
    /**
     * The constructor sets this to false, which turns off the no-update toast and the error toasts
     * in VersionResponseCallback.
     */
    public final boolean showNoUpdateToast;
    /**
     * The constructor sets this to false, so updateType is never overridden with 1.
     */
    public final boolean forceUpdate;
    /**
     * Shared by all instances and by VersionResponseCallback; each new message cancels the toast
     * held here first.
     */
    public static Toast toast;

    public UpdateConstants(@NonNull Activity activity) {
        Handler handler = new Handler(Looper.getMainLooper());
        this.activity = activity;
        this.showNoUpdateToast = false;
        this.forceUpdate = false;
    }

    /**
     * Returns without showing anything when updateData is null or when any filter below fails.
     */
    public static void checkUpdate(UpdateConstants updater, VersionData updateData) {
        if (updateData == null) {
            return;
        } else {
            List<String> brands = updateData.brands;
            // An empty or missing brand list matches every device. Otherwise the device matches if
            // any lowercased entry is a substring of manufacturer-brand-model; for example, entry
            // "AbC" matches "maker-abc-m1".
            if (brands != null && !brands.isEmpty()) {
                boolean match = false;
                StringBuilder builder = new StringBuilder();
                builder.append(Build.MANUFACTURER).append("-").append(Build.BRAND).append("-").append(Build.MODEL);
                String myBrand = builder.toString().toLowerCase();
                Iterator<String> brandIterator = brands.iterator();
                while (brandIterator.hasNext()) {
                    String brand = brandIterator.next();
                    if (myBrand.contains(brand.toLowerCase())) {
                        match = true;
                        break;
                    }
                }

                if (!match) {
                    return;
                }
            }

            // an empty or missing list puts no restriction on the app version
            List<String> versions = updateData.versions;
            if (versions != null && !versions.isEmpty()) {
                boolean match = false;
                String versionName = AppVersionProvider.getVersionName();
                Iterator<String> versionIterator = versions.iterator();
                while (versionIterator.hasNext()) {
                    String version = versionIterator.next();
                    // The installed version name must match an entry exactly; TextUtils.equals
                    // also treats two nulls as equal.
                    if (TextUtils.equals(versionName, version)) {
                        match = true;
                        break;
                    }
                }

                if (!match) {
                    return;
                }
            }

            // an empty or missing list puts no restriction on the SDK level
            List<Integer> sdks = updateData.sdks;
            if (sdks != null && !sdks.isEmpty()) {
                boolean match = false;
                int sdkInt = Build.VERSION.SDK_INT;
                Iterator<Integer> sdkIterator = sdks.iterator();
                while (sdkIterator.hasNext()) {
                    int sdk = sdkIterator.next();
                    // Only the exact SDK_INT matches, not a range: a list of 29 and 30 excludes
                    // 31.
                    if (sdkInt == sdk) {
                        match = true;
                        break;
                    }
                }

                if (!match) {
                    return;
                }
            }

            // minVersion is built before the forceUpdate override below. It keeps the server's
            // updateType, while serverVersion gets 1 when forceUpdate is set.
            Version minVersion = new Version(updateData.minorVer, updateData.updateType);
            if (updater.forceUpdate) {
                updateData.updateType = 1;
            }

            Version serverVersion = new Version(updateData.version, updateData.updateType);
            Version currentVersion = new Version(AppVersionProvider.getVersionName(), 0);
            // The minimum check runs first, so a build below minVersion gets the forced dialog
            // rather than the optional one, even when serverVersion is also newer.
            if (minVersion.compareTo(currentVersion) > 0) {
                if (updater.activity.isFinishing()) {
                    return;
                }

                String msg = updater.activity.getString(R.string.force_update, updateData.version);
                // The dialog cannot be cancelled, even by touching outside it. It offers only the
                // positive button, whose click handler is replaced when the dialog shows, and the
                // exit button handled by ExitClickListener.
                updater.dialog = new AlertDialog.Builder(updater.activity).setMessage(msg).setPositiveButton(updater.activity.getString(R.string.update_now), new NoOpClickListener()).setNegativeButton(R.string.exit, new ExitClickListener(updater)).setCancelable(false).create();
                updater.dialog.setOnShowListener(new UpgradeShowListener(updater, updateData));
                updater.dialog.setCanceledOnTouchOutside(false);
                updater.dialog.show();
            } else if (serverVersion.compareTo(currentVersion) > 0) {
                String skipVersion = ((AppPreferences) BaseApp.getCache()).getString2("cancelVersion");
                String nextVersionString = serverVersion.getString();
                // Only the first two dot-separated parts of the saved cancelVersion are compared,
                // and both must be at least as high. Skip 2.5 against server 2.4.1 gives 2>=2 and
                // 5>=4, so no dialog appears. Against 3.0 it gives 2>=3, which is false, so the
                // dialog shows.
                if (skipVersion != null) {
                    String[] arr1 = skipVersion.split("\\.");
                    String[] arr2 = nextVersionString.split("\\.");

                    if (Integer.parseInt(arr1[0]) >= Integer.parseInt(arr2[0]) && Integer.parseInt(arr1[1]) >= Integer.parseInt(arr2[1])) {
                        return;
                    }
                }

                if (updater.activity.isFinishing()) {
                    return;
                } else if (TextUtils.isEmpty(updateData.desc)) {
                    return;
                }
                // Each line of desc becomes one row in the dialog's list.
                List<String> updateList = Arrays.asList(updateData.desc.split("\\n"));

                UpgradeVersionDialog versionDialog = new UpgradeVersionDialog(updater.activity,updateList);

                // Gives the dialog the server version string and the data through its listener
                // field.
                versionDialog.listener = new UpgradeCallback(updater, nextVersionString, updateData);
                versionDialog.show();
            } else if (updater.showNoUpdateToast) {
                if (toast != null) {
                    toast.cancel();
                }
                String msg = updater.activity.getString(R.string.no_update);
                toast = ToastUtils.showTextToast(msg);
            }
        }
    }
}
