/*
 * Opens the disk cache used for offline push content and writes single string values to it by key.
 */
package app.push2;

import android.os.Environment;

import com.fentedex.common.BaseApp;
import com.fentedex.news.App;
import com.bumptech.glide.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;

public final class NoInternetPushCache {
    // Prefers the external cache directory and falls back to the internal one
    public static DiskLruCache open() throws IOException {
        File file = null;
        if ("mounted".equals(Environment.getExternalStorageState())) {
            int defaultValue = App.DEFAULT_VALUE;
            file = BaseApp.getAppContext().getExternalCacheDir();
        }
        if (file == null) {
            int defaultValue = App.DEFAULT_VALUE;
            file = BaseApp.getAppContext().getCacheDir();
        }
        // Uses cache version 1, one value per key, and a size cap of 52428800 bytes, which is 50
        // MiB. DiskLruCache discards existing entries when the version number differs.
        return DiskLruCache.open(new File(file, "no_internet_push"), 1, 1, 52428800L);
    }

    public static void put(String key, String value) {
        try {
            // Each put opens and closes the cache, so the cache is not held open between calls.
            // Index 0 matches the single value slot that readCachedArticle reads.
            DiskLruCache open = open();
            DiskLruCache.Editor edit = open.edit(key);
            edit.set(0, value);
            edit.commit();
            open.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
