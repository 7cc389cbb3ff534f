/*
 * getFileName supplies the name part of the cache files that getFile writes, so both rely on the
 * same URL parsing.
 */
package com.fentedex.common.utils;

import android.content.ContentResolver;
import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File names of URLs, and local files for content URIs.
 */
public final class UriUtils {

    /** The last path segment of the URL, without its query or fragment. */
    public static String getFileName(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        String name = Uri.parse(url).getLastPathSegment();
        // A URL whose path has no segment, such as one ending in '/', falls back to its hash code
        // as text, which can be negative, like "-12345".
        return TextUtils.isEmpty(name) ? String.valueOf(url.hashCode()) : name;
    }

    /**
     * The file behind the URI: a file URI as it is, any other one copied into the cache folder.
     * Returns null when the content cannot be read.
     */
    public static File getFile(Context context, Uri uri) {
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return new File(uri.getPath());
        }
        // The name is built from the URI's hash, so the same URI always maps to the same cache
        // file and a later copy overwrites the earlier one.
        File file = new File(context.getCacheDir(), "uri_" + Math.abs(uri.toString().hashCode()) + "_" + getFileName(uri.toString()));
        // Both streams close when the block ends, whether it succeeds, returns null or throws.
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             OutputStream out = new FileOutputStream(file)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return file;
        } catch (IOException e) {
            // A URI that cannot be opened throws FileNotFoundException, a kind of IOException, so
            // it also returns null.
            return null;
        }
    }
}
