/*
 * Static helpers that launch an image picker or the camera from an activity to get an avatar
 * image. openGallery starts a document picker filtered to images with request code 101, but only
 * if some app can handle it. openCamera makes a uniquely named JPEG path under the app cache and
 * asks the camera to write there with request code 102. That path is kept in a static field so
 * that getPhotoUri can rebuild the same URI once the result comes back. getPhotoUri therefore has
 * to run after openCamera and only reflects the most recent capture.
 */
package app.user;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.fentedex.common.BaseApp;

import java.io.File;

/**
 * helper class for select image from camera & gallery for avatar changer
 * if you want to use this class, remember to add a provider name with fileprovider in AndroidManifest.xml
 */
public final class AvatarImagePicker {

    public static void openGallery(Activity activity) {
        Intent intent = new Intent(Intent.ACTION_OPEN_DOCUMENT, null);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        if (intent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(intent, 101);
        }
    }

    private static File photoFile;

    public static void openCamera(Activity activity) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The "capture" folder is created on demand, and the timestamp in the file name keeps each
        // capture on a fresh file.
        File captureDir = new File(BaseApp.getInstance().getCacheDir(), "capture");
        if (!captureDir.exists()) {
            //noinspection ResultOfMethodCallIgnored
            captureDir.mkdirs();
        }
        String localPhotoName = "avatar_photo_" + System.currentTimeMillis() + ".jpg";
        photoFile = new File(captureDir, localPhotoName);
        Uri photoUri;
        // Before Android N a plain file URI is passed, while from N on a content URI from the
        // provider with authority "<package>.fileprovider" is used.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            photoUri = Uri.fromFile(photoFile);
        } else {
            photoUri = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileprovider", photoFile);
        }
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri);
        try {
            activity.startActivityForResult(cameraIntent, 102);
        } catch (Exception e) {
        }
    }

    public static Uri getPhotoUri(Context context) {
        // The field stays null until openCamera has run in this process.
        if (photoFile == null) {
            return null;
        }
        Uri photoUri;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            photoUri = Uri.fromFile(photoFile);
        } else {
            photoUri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", photoFile);
        }
        return photoUri;
    }
}
