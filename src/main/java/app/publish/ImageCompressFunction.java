/*
 * Maps a list of local photo paths to the paths to upload, one result per input in the same order.
 * Each path goes through compress, which falls back to the input path whenever a step fails.
 */
package app.publish;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.fentedex.common.utils.ImageLoader;
import com.news.publication.service.PostService;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import io.reactivex.functions.Function;

/**
 * Shrinks the photos of a post before upload: each is scaled down by powers of two until its long
 * side is at most 1920 px and saved as a JPEG in the image cache folder, where the service deletes
 * it after the upload. GIFs and files that do not decode are sent as they are.
 */
public final class ImageCompressFunction implements Function<List<String>, List<String>> {
    static final int MAX_SIDE = 1920;

    public final PostService service;

    public ImageCompressFunction(PostService service) {
        this.service = service;
    }

    @Override
    public List<String> apply(List<String> paths) {
        List<String> result = new ArrayList<>(paths.size());
        for (String path : paths) {
            result.add(compress(path));
        }
        return result;
    }

    static String compress(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode only fills in width, height and MIME type and allocates no pixels; a
        // file that cannot be decoded leaves the size at or below zero.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        if (options.outWidth <= 0 || options.outHeight <= 0 || "image/gif".equals(options.outMimeType)) {
            return path;
        }
        int sample = 1;
        // Doubles the sample until the long side divided by it is at most MAX_SIDE. Example: for
        // 4000x3000 the long side is 4000 at 1, 2000 at 2 and 1000 at 4, so the photo decodes at
        // 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            return path;
        }
        File out = new File(ImageLoader.getCacheDirPath(), "post_" + System.nanoTime() + ".jpg");
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, stream);
            return out.getPath();
        } catch (IOException e) {
            // A write failure sends the original path instead.
            return path;
        } finally {
            // Runs on every exit after the second decode, so the pixel memory is freed whether or
            // not the write succeeds.
            bitmap.recycle();
        }
    }
}
