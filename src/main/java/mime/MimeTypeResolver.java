/*
 * A singleton that maps a file name to a MIME type through the platform's extension map.
 */
package mime;

import android.webkit.MimeTypeMap;

import java.net.URLConnection;

/** Tells a file's MIME type from its name's extension. */
public final class MimeTypeResolver {
    private static final MimeTypeResolver INSTANCE = new MimeTypeResolver();

    private MimeTypeResolver() {
    }

    public static MimeTypeResolver getInstance() {
        return INSTANCE;
    }

    /** The type for the file name, or null when the extension is unknown. */
    public String getMimeType(String fileName) {
        // fileName must not be null, and a name without a dot skips the extension lookup.
        int dot = fileName.lastIndexOf('.');
        String type = dot < 0 ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(fileName.substring(dot + 1).toLowerCase());
        // Names the platform map does not know get a second try with URLConnection's own table.
        return type != null ? type : URLConnection.guessContentTypeFromName(fileName);
    }
}
