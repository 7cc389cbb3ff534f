// Stand-in for Matisse (com.zhihu.android:matisse, not served): takes a photo (b) or a video (c)
// with the camera app into a new MediaStore entry, for the picker that asked; the picker reads the
// result back from getCapturedUri.
package com.zhihu.matisse.internal.utils;

import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.fragment.app.Fragment;

import java.io.InputStream;
import java.security.MessageDigest;

public final class MediaCapture {
    private final Fragment fragment;
    private final android.app.Activity activity;
    private final int requestCode;
    private Uri capturedUri;

    public MediaCapture(Fragment fragment, int requestCode) {
        this.fragment = fragment;
        this.activity = null;
        this.requestCode = requestCode;
    }

    public MediaCapture(android.app.Activity activity, int requestCode) {
        this.fragment = null;
        this.activity = activity;
        this.requestCode = requestCode;
    }

    /** Takes a photo. */
    public void b(Context context) {
        start(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, MediaStore.ACTION_IMAGE_CAPTURE, "image/jpeg");
    }

    /** Records a video. */
    public void c(Context context) {
        start(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, MediaStore.ACTION_VIDEO_CAPTURE, "video/mp4");
    }

    private void start(Context context, Uri collection, String action, String mimeType) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "capture_" + System.currentTimeMillis());
        values.put(MediaStore.MediaColumns.MIME_TYPE, mimeType);
        capturedUri = context.getContentResolver().insert(collection, values);
        Intent intent = new Intent(action);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, capturedUri);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }

    public Uri getCapturedUri() {
        return capturedUri;
    }

    /** The MD5 of the media behind the uri, as hex; null when it cannot be read. */
    public static String md5(Context context, Uri uri) {
        try (InputStream in = context.getContentResolver().openInputStream(uri)) {
            if (in == null) {
                return null;
            }
            MessageDigest digest = MessageDigest.getInstance("MD5");
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                digest.update(buffer, 0, read);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : digest.digest()) {
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return null;
        }
    }
}
