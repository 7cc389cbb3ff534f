/*
 * Builds a VideoUploadInfo for one local video path: size from the file, duration and MIME type
 * from MediaMetadataRetriever, and a JPEG cover from the frame at time 0. A runtime failure of the
 * retriever becomes an IOException, and the retriever is released on every exit. The post's
 * progress for this path reaches 0.5 only when every step succeeds.
 */
package app.publish;

import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;

import com.fentedex.common.data.Post;
import com.fentedex.common.utils.ImageLoader;
import com.news.publication.service.PostService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import io.reactivex.functions.Function;

/**
 * Prepares one video of a post for upload: reads its length, size and type, and saves its first
 * frame as the cover in the image cache folder. The video itself is sent as recorded. This is the
 * first half of the video's progress.
 */
public final class VideoCompressFunction implements Function<String, PostService.VideoUploadInfo> {
    public final PostService service;
    public final Post post;

    public VideoCompressFunction(PostService service, Post post) {
        this.service = service;
        this.post = post;
    }

    @Override
    public PostService.VideoUploadInfo apply(String path) throws IOException {
        PostService.VideoUploadInfo info = new PostService.VideoUploadInfo();
        info.filePath = path;
        // File.length gives 0 for a missing file rather than throwing.
        info.size = new File(path).length();
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(path);
            // The value is milliseconds as text, and integer division gives whole seconds: 90500
            // becomes 90, and a missing value gives 0. A non-numeric value throws
            // NumberFormatException, which is caught below.
            String duration = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
            // Stored in seconds, as the feeds show video times.
            info.duration = duration == null ? 0 : Long.parseLong(duration) / 1000;
            info.mimeType = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE);
            // getFrameAtTime may return null; then no cover is written and thumbnail keeps its
            // default.
            Bitmap frame = retriever.getFrameAtTime(0);
            if (frame != null) {
                File cover = new File(ImageLoader.getCacheDirPath(), "cover_" + System.nanoTime() + ".jpg");
                try (FileOutputStream stream = new FileOutputStream(cover)) {
                    frame.compress(Bitmap.CompressFormat.JPEG, 80, stream);
                    info.thumbnail = cover.getPath();
                } finally {
                    frame.recycle();
                }
            }
        } catch (RuntimeException e) {
            // Wraps IllegalArgumentException and similar failures from setDataSource or parsing,
            // so the caller sees one checked type; an IOException from writing the cover is not
            // caught here and passes through as it is.
            throw new IOException("unreadable video " + path, e);
        } finally {
            try {
                // Guarded so a failure while releasing cannot replace the result or an exception
                // already on its way out.
                retriever.release();
            } catch (Exception ignored) {
            }
        }
        PostService.updateUploadProgress(post, path, 0.5f);
        return info;
    }
}
