/*
 * Streams a URL's content into a new media entry, then reports the result. On API 29 and above the
 * target URI comes from MediaStoreUtils; below that it is a file in the public Pictures or Movies
 * folder. Videos are marked in ImageUtils.savedFlags and a ClickEvent is posted, while images send
 * a "saved" or "failed" report.
 */
package image;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;

import com.fentedex.common.report.Report;
import com.fentedex.common.report.ReportUtils;
import com.fentedex.common.utils.MediaStoreUtils;
import com.fentedex.common.utils.PasswordEncryptUtils;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.user.UserAvatarPreviewActivity;

import app.model.event.ClickEvent;

import app.user.ImageSavedToastRunnable;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * Downloads an image or video into the public media folders and reports the result.
 */
public final class ImageSaveTask implements Runnable {

    public final String url, source, from;
    public final boolean isVideo;
    public final ImageUtils.SaveListener listener;
    public final Context context;

    /**
     * This constructor always sets isVideo to false and leaves source and from null, so these
     * tasks take the image path and send reports without those two fields.
     */
    public ImageSaveTask(Context context, UserAvatarPreviewActivity.ImageSaveCallback listener,
                         String url) {
        this.url = url;
        this.context = context;
        this.isVideo = false;
        this.source = null;
        this.from = null;
        this.listener = listener;
    }

    @Override
    public void run() {
        OutputStream output = null;
        InputStream input = null;
        try {
            String fileName = PasswordEncryptUtils.encrypt(url);
            input = new URL(url).openConnection().getInputStream();
            byte[] buffer = new byte[1024];
            // The name is the encrypted URL plus whatever getExtension finds, which may be
            // nothing, e.g. for a last segment with no dot.
            fileName = fileName + ImageUtils.getExtension(url);
            Uri uri;
            if (Build.VERSION.SDK_INT >= 29) {
                uri = MediaStoreUtils.insertMediaRecord(context, fileName, isVideo);
            } else {
                File directory = Environment.getExternalStoragePublicDirectory(isVideo
                        ? Environment.DIRECTORY_MOVIES : Environment.DIRECTORY_PICTURES);
                if (!directory.exists()) {
                    // mkdir creates only the last directory; if that fails, opening the output
                    // stream below throws and the failure branch runs.
                    directory.mkdir();
                }
                uri = Uri.fromFile(new File(directory, fileName));
            }
            output = context.getContentResolver().openOutputStream(uri);
            int read;
            // Copies 1024 bytes at a time until read returns -1 at end of stream.
            while ((read = input.read(buffer)) != -1) {
                output.write(buffer, 0, read);
            }
            MediaStoreUtils.scanMediaFile(context, uri);
            if (isVideo) {
                ImageUtils.savedFlags.put(url, "1");
                RxEventBus.Holder.INSTANCE.post(new ClickEvent());
            }
            if (!isVideo) {
                Report.Builder builder = new Report.Builder();
                builder.url = url;
                builder.source = source;
                builder.from = from;
                builder.action = "saved";
                builder.event = "button_click";
                builder.module = "micro_pic";
                ReportUtils.report(new Report(builder));
            }
            // The listener is cast to reach its activity, because the toast has to run on the UI
            // thread.
            if (listener != null) {
                ((UserAvatarPreviewActivity.ImageSaveCallback) listener).activity
                        .runOnUiThread(new ImageSavedToastRunnable());
            }
        } catch (Exception e) {
            if (listener != null) {
                e.getMessage();
            }
            if (!isVideo) {
                Report.Builder builder = new Report.Builder();
                builder.url = url;
                builder.action = "failed";
                builder.event = "button_click";
                builder.module = "micro_pic";
                ReportUtils.report(new Report(builder));
            }
        } finally {
            // Runs on success and on failure, so the URL always leaves pathCache; errors while
            // closing are ignored.
            ImageUtils.pathCache.remove(url);
            try {
                if (output != null) {
                    output.close();
                }
                if (input != null) {
                    input.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
}
