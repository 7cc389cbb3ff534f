/*
 * Classifies a URL by its file extension's MIME type.
 */
package util;

import android.webkit.MimeTypeMap;

/** The kind of media that a download's key (its URL) points at: "6" for audio, "" for anything else. */
public final class DownloadKeyUtil {

    public static String getType(String key) {
        if (key == null) {
            return "";
        }
        // The extension comes from the URL's last path part; "song.MP3" gives "MP3", lowercased to
        // look up "audio/mpeg"; no extension yields no MIME type, so "".
        String extension = MimeTypeMap.getFileExtensionFromUrl(key);
        String mimeType = extension == null ? null
                : MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension.toLowerCase());
        return mimeType != null && mimeType.startsWith("audio/") ? "6" : "";
    }
}
