/*
 * Creates and announces media files. insertMediaRecord adds a MediaStore row for an image or a
 * video. createMoviesFileUri builds a file URI in the public Movies folder, named from a digest of
 * the source URL plus the URL's extension. scanMediaFile asks the media scanner to index a file on
 * older Android versions, and the remaining methods are one-line aliases of these.
 */
package com.fentedex.common.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;

import java.io.File;

public final class MediaStoreUtils {

    public static Uri insertMediaRecord(Context context, String fileName, boolean isVideo) {

        final String state = Environment.getExternalStorageState();
        final ContentResolver resolver = context.getContentResolver();
        final ContentValues contentValues = new ContentValues();
        // MediaStore dates are in seconds, so the millisecond clock is divided by 1000.
        contentValues.put(MediaStore.MediaColumns.DATE_ADDED, System.currentTimeMillis() / 1000);
        contentValues.put(MediaStore.MediaColumns.DATE_MODIFIED, System.currentTimeMillis() / 1000);
        contentValues.put(MediaStore.MediaColumns.DISPLAY_NAME, fileName);
        // Wildcard MIME types record only whether the file is image or video, not its exact
        // format.
        contentValues.put(MediaStore.MediaColumns.MIME_TYPE, isVideo ? "video/*" : "image/*");
        // The external collection is used only while shared storage is mounted; otherwise the row
        // goes to the internal one.
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            Uri mediaUri = isVideo
                    ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
            return resolver.insert(mediaUri, contentValues);
        } else {
            Uri mediaUri = isVideo
                    ? MediaStore.Video.Media.INTERNAL_CONTENT_URI
                    : MediaStore.Images.Media.INTERNAL_CONTENT_URI;
            return resolver.insert(mediaUri, contentValues);
        }
    }

    public static Uri createMoviesFileUri(String url) {
        String md5url = PasswordEncryptUtils.digestString(url);
        String extensionFromUrl = extractExtension(url);
        // For example, a URL whose path ends in clip.mp4 gives the digestString result followed by
        // .mp4.
        String fileName = md5url + extensionFromUrl;
        File moviesFile = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES);
        if (!moviesFile.exists()) {
            moviesFile.mkdir();
        }
        return Uri.fromFile(new File(moviesFile, fileName));
    }

    public static String extractExtension(String url) {
        if (TextUtils.isEmpty(url)) {
            return "";
        }
        try {
            Uri uri = Uri.parse(url);
            String lastPathSegment = uri.getLastPathSegment();
            if (lastPathSegment != null) {
                int lastIndex = lastPathSegment.lastIndexOf('.');
                // Requiring lastIndex > 0 ignores a leading dot, so .hidden yields an empty
                // extension. clip.tar.gz yields .gz, and a query string is not part of the last
                // path segment.
                if (lastIndex > 0) {
                    return lastPathSegment.substring(lastIndex);
                }
            }
            return "";
        } catch (Exception ignored) {
        }
        return "";
    }

    public static void scanMediaFile(Context context, Uri uri) {
        // From API 29 on this does nothing; below that, the legacy scan broadcast is sent for the
        // given URI.
        if (Build.VERSION.SDK_INT >= 29) {
            return;
        }
        Intent intent = new Intent("android.intent.action.MEDIA_SCANNER_SCAN_FILE", uri);
        context.sendBroadcast(intent);
    }

    public static Uri createImageUri(Context context, String fileName, boolean isVideo) {
        return insertMediaRecord(context, fileName, isVideo);
    }

    public static Uri createVideoStoreUri(String url) {
        return createMoviesFileUri(url);
    }

    public static void scanMedia(Context context, Uri uri) {
        scanMediaFile(context, uri);
    }
}
