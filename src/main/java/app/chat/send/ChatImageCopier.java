/*
 * Copies an image picked by Uri into a chat_image folder under the app's files directory and
 * returns the copy, or null when no copy can be made. The file name comes from the content
 * provider's display name or from the Uri path, and it is checked so the file stays inside the
 * folder. The stream is then copied byte for byte. Non-GIF images are decoded at reduced size and
 * rewritten in place as JPEG, while GIFs stay as copied.
 */
package app.chat.send;

import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.provider.OpenableColumns;
import android.text.TextUtils;

import com.fentedex.common.BaseApp;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class ChatImageCopier {
    public static File copyImageToChatDir(Context context, Uri sourceUri) throws IOException {
        File fileLocation;
        // External app storage is used only while it is mounted; otherwise internal files storage
        // is used.
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            fileLocation = BaseApp.getAppContext().getExternalFilesDir(null);
        } else {
            fileLocation = BaseApp.getAppContext().getFilesDir();
        }
        File outputDirectory = new File(fileLocation, "chat_image");
        // Returns null when the folder neither exists nor can be created.
        if (!(outputDirectory.exists() || outputDirectory.mkdirs())) {
            return null;
        }

        String fileName = null;
        if (ContentResolver.SCHEME_CONTENT.equals(sourceUri.getScheme())) {
            // Only content: Uris are queried for a display name. A missing column or a cursor
            // error is logged, and the name then falls back to the Uri path below.
            Cursor cursor = context.getContentResolver().query(sourceUri, null, null, null, null);
            if (cursor != null) {
                try {
                    if (cursor.moveToFirst()) {
                        fileName = cursor.getString(cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME));
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    cursor.close();
                }
            }
        }
        // Falls back to the last segment of the Uri path; for example, /sdcard/DCIM/a.jpg gives
        // a.jpg.
        if (fileName == null) {
            String result = sourceUri.getPath();
            if (result != null) {
                int cut = result.lastIndexOf(File.separator);
                if (cut != -1) {
                    result = result.substring(cut + 1);
                }
            }
            fileName = result;
        }
        if (fileName != null) {
            // Strips any remaining directory part, so a display name cannot carry a path.
            fileName = fileName.substring(fileName.lastIndexOf('/') + 1);
        }
        // Empty, "." and ".." would resolve to the folder itself or to its parent, so they are
        // rejected.
        if (TextUtils.isEmpty(fileName) || ".".equals(fileName) || "..".equals(fileName)) {
            return null;
        }

        InputStream input = context.getContentResolver().openInputStream(sourceUri);
        if (input != null) {
            String name = fileName;
            String extension = "";
            int lastDot = name.lastIndexOf(".");
            if (lastDot != -1) {
                name = name.substring(0, lastDot);
                extension = fileName.substring(lastDot);
            }
            File downloadFile = new File(outputDirectory.getAbsolutePath(), fileName);
            // The canonical comparison rejects any name whose resolved parent is not the
            // chat_image folder, and closes the stream before returning.
            File parent = downloadFile.getCanonicalFile().getParentFile();
            if (parent == null || !parent.equals(outputDirectory.getCanonicalFile())) {
                input.close();
                return null;
            }
            // The temp file is created in the default temp directory. When it differs from the
            // target, any old target is deleted and the temp file is renamed onto it before the
            // copy overwrites it.
            File tempFile = File.createTempFile(name + System.currentTimeMillis(), extension);
            if (!downloadFile.equals(tempFile)) {
                if (downloadFile.exists()) {
                    downloadFile.delete();
                }
                tempFile.renameTo(downloadFile);
            }
            // An IOException while reading or writing propagates to the caller.
            FileOutputStream output = new FileOutputStream(downloadFile);
            byte[] buffer = new byte[4096];
            int count;
            while ((count = input.read(buffer)) != -1) {
                output.write(buffer, 0, count);
            }
            input.close();
            output.close();
            boolean isGif = fileName.toLowerCase().endsWith(".gif");
            if (!isGif) {
                Bitmap bm = null;
                String path = downloadFile.getAbsolutePath();
                if (!TextUtils.isEmpty(path) && androidx.activity.FileCheck.exists(path)) {
                    // Downsample to at most about 720x1080 before recompressing
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inJustDecodeBounds = true;
                    BitmapFactory.decodeFile(path, options);
                    int srcWidth = options.outWidth;
                    int srcHeight = options.outHeight;
                    // Example: 3000x4000 gives max(3000/720, 4000/1080) = max(4, 3) = 4, so the
                    // image decodes at 750x1000. Images smaller than 720x1080 keep a sample size
                    // of 1.
                    options.inSampleSize = Math.max(1, Math.max(srcWidth / 720, srcHeight / 1080));
                    options.inJustDecodeBounds = false;
                    bm = BitmapFactory.decodeFile(path, options);
                }
                if (bm != null) {
                    try {
                        FileOutputStream out = new FileOutputStream(downloadFile);
                        // Rewrites the same file as JPEG at quality 80, keeping the original name
                        // and extension.
                        bm.compress(Bitmap.CompressFormat.JPEG, 80, out);
                        out.flush();
                        out.close();
                        bm.recycle();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    // A non-GIF that fails to decode makes the method return null, although the
                    // copied file stays on disk.
                    downloadFile = null;
                }
            }
            return downloadFile;
        }
        return null;
    }
}
