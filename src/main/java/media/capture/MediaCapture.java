/*
 * Starts the camera app for a photo or a 15-second video and prepares the Uri it should write to.
 * Each dispatch method builds a timestamped file name, calls createOutputUri, keeps the result in
 * outputUri, and launches the intent with request code 24. It launches from the fragment if one
 * was given, and from the activity otherwise. createOutputUri picks a MediaStore row, a
 * FileProvider Uri or a plain file Uri by platform level, and also records outputPath.
 */
package media.capture;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import media.provider.ProviderConfig;

import java.io.File;
import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public final class MediaCapture {
    public final WeakReference<Activity> activityRef;
    public final WeakReference<Fragment> fragmentRef;
    /**
     * Must be set before createOutputUri runs on API 24 to 28, where its authority is read.
     */
    public ProviderConfig providerConfig;
    /**
     * Holds the last Uri handed to the camera; read it when the result for request code 24
     * arrives.
     */
    public Uri outputUri;
    public String outputPath;

    public MediaCapture(Activity activity) {
        this.activityRef = new WeakReference<>(activity);
        this.fragmentRef = null;
    }

    public MediaCapture(Fragment fragment, FragmentActivity fragmentActivity) {
        this.activityRef = new WeakReference<>(fragmentActivity);
        this.fragmentRef = new WeakReference<>(fragment);
    }

    public final Uri createOutputUri(Context context, String filename, boolean isVideo) {
        File publicDirectory = Environment.getExternalStoragePublicDirectory(isVideo ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
        if (!publicDirectory.exists()) {
            publicDirectory.mkdir();
        }
        File file = new File(publicDirectory, filename);
        // outputPath is set on every API level, including 29 and up, where the camera is given the
        // content Uri instead.
        outputPath = file.getAbsolutePath();
        if (Build.VERSION.SDK_INT >= 29) {
            String state = Environment.getExternalStorageState();
            ContentResolver contentResolver = context.getContentResolver();
            ContentValues contentValues = new ContentValues();
            // MediaStore expects these dates in seconds, hence the division by 1000.
            contentValues.put("date_added", System.currentTimeMillis() / 1000);
            contentValues.put("date_modified", System.currentTimeMillis() / 1000);
            contentValues.put("_display_name", filename);
            contentValues.put("mime_type", isVideo ? "video/*" : "image/*");
            // Uses the external collection only when external storage is mounted, and the internal
            // one otherwise.
            return state.equals("mounted") ? contentResolver.insert(isVideo ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI, contentValues) : contentResolver.insert(isVideo ? MediaStore.Video.Media.INTERNAL_CONTENT_URI : MediaStore.Images.Media.INTERNAL_CONTENT_URI, contentValues);
        } else if (Build.VERSION.SDK_INT >= 24) {
            return FileProvider.getUriForFile(context, this.providerConfig.authority, file);
        } else {
            return Uri.fromFile(file);
        }
    }

    public final void dispatchImageCapture(Context context) {
        Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
        // Does nothing when no installed app handles the capture intent.
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            this.outputUri = createOutputUri(context, String.format("JPEG_%s.jpg", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date())), false);
            intent.putExtra("output", this.outputUri);
            // Flag 2 is FLAG_GRANT_WRITE_URI_PERMISSION, which lets the camera app write to
            // outputUri.
            intent.addFlags(2);
            // The chosen weak reference must still hold its target when dispatching.
            if (this.fragmentRef != null) {
                this.fragmentRef.get().startActivityForResult(intent, 24);
            } else {
                this.activityRef.get().startActivityForResult(intent, 24);
            }
        }
    }

    public final void dispatchVideoCapture(Context context) {
        Intent intent = new Intent("android.media.action.VIDEO_CAPTURE");
        if (intent.resolveActivity(context.getPackageManager()) != null) {
            this.outputUri = createOutputUri(context, String.format("VIDEO_%s.mp4", new SimpleDateFormat("yyyyMMdd_HHmmss", Locale.getDefault()).format(new Date())), true);
            intent.putExtra("output", this.outputUri);
            // The limit is in seconds.
            intent.putExtra("android.intent.extra.durationLimit", 15);
            intent.addFlags(2);
            if (this.fragmentRef != null) {
                this.fragmentRef.get().startActivityForResult(intent, 24);
            } else {
                this.activityRef.get().startActivityForResult(intent, 24);
            }
        }
    }
}
