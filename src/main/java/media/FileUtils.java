/*
 * A static conversion from a URI to a File.
 */
package media;

import android.content.Context;
import android.net.Uri;

import java.io.File;

import media.capture.UriPathResolver;

/** Files behind content and file URIs. */
public final class FileUtils {
    /** The file that the URI names, or null when it names none on the device. */
    public static File fromUri(Context context, Uri uri) {
        // The resolver does the content and file URI lookup, and a null path becomes a null File
        // rather than an exception.
        String path = UriPathResolver.getPath(context, uri);
        return path == null ? null : new File(path);
    }
}
