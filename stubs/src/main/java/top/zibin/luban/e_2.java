// Stand-in for Luban (top.zibin:Luban, the image compressor; not served): the compressor and its
// builder. launch() scales each input down by powers of two until its long side is at most 1280 px
// and writes it as a JPEG into the target folder; files not over the size floor, or that the
// predicate turns away, are passed on as they are.
package top.zibin.luban;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds the compressor's builder settings and compresses each input to a JPEG in one pass,
 * reporting each result through the f_2 listener.
 */
public final class e_2 {
    static final int MAX_SIDE = 1280;

    public static final class a_2 {
        public final Context context;
        /** Target folder. */
        public String b;
        /** Size floor in KB: smaller files are not compressed. */
        public int c = 100;
        public f_2 d;
        public CompressionPredicate e;
        public final List<d_2> f = new ArrayList<>();

        public a_2(Context context) {
            this.context = context;
        }

        /** Compresses every input and reports each one to the listener. */
        public void a() {
            // Compression runs here on the calling thread, and only the callbacks are posted to
            // the main looper, unlike Luban, whose launch compresses on a background executor.
            Handler main = new Handler(Looper.getMainLooper());
            for (d_2 input : f) {
                if (d != null) {
                    main.post(d::onStart);
                }
                try {
                    File out = compress(input.file);
                    if (d != null) {
                        main.post(() -> d.onSuccess(out));
                    }
                } catch (IOException ex) {
                    if (d != null) {
                        main.post(() -> d.onError(ex));
                    }
                }
            }
        }

        File compress(File file) throws IOException {
            String path = file.getPath();
            if ((e != null && !e.apply(path)) || file.length() <= c * 1024L) {
                return file;
            }
            BitmapFactory.Options options = new BitmapFactory.Options();
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int sample = 1;
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            Bitmap bitmap = BitmapFactory.decodeFile(path, options);
            if (bitmap == null) {
                throw new IOException("cannot decode " + path);
            }
            File dir = b != null ? new File(b) : context.getCacheDir();
            File out = new File(dir, System.currentTimeMillis() + "_" + file.getName() + ".jpg");
            try (FileOutputStream stream = new FileOutputStream(out)) {
                bitmap.compress(Bitmap.CompressFormat.JPEG, 60, stream);
            }
            return out;
        }
    }
}
