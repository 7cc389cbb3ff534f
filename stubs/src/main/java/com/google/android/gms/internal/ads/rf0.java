// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served): a properties
// file kept in memory (b) and written back by c().
package com.google.android.gms.internal.ads;

import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Properties;

public final class rf0 {
    private final File file;
    public final Object b;

    public rf0(String path) {
        file = new File(path);
        b = b(file);
    }

    /** The properties in the file; empty when it is missing or unreadable. */
    public static Properties b(File file) {
        Properties properties = new Properties();
        if (file.isFile()) {
            try (InputStream in = new FileInputStream(file)) {
                properties.load(in);
            } catch (IOException e) {
                Log.w("rf0", "cannot read " + file, e);
            }
        }
        return properties;
    }

    /** Writes the properties back to the file. */
    public synchronized void c() {
        File dir = file.getParentFile();
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            Log.w("rf0", "cannot create " + dir);
            return;
        }
        try (OutputStream out = new FileOutputStream(file)) {
            ((Properties) b).store(out, null);
        } catch (IOException e) {
            Log.w("rf0", "cannot write " + file, e);
        }
    }
}
