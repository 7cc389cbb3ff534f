/*
 * A process-wide instance, made lazily, writes each topic's count as a decimal string into a
 * DiskLruCache over the store's folder. The cache is opened and closed again on every put.
 */
package postcache;

import com.bumptech.glide.disklrucache.DiskLruCache;
import com.fentedex.common.BaseApp;

import diskstore.DiskStore;

import java.io.File;
import java.io.IOException;

/**
 * The post count of each topic when the user last opened it, on disk under the topic id, so that
 * the followed-topics row can show how many posts came since.
 */
public final class PostNumCache {
    public static volatile PostNumCache instance;

    public final DiskStore store = new DiskStore(new File(BaseApp.getContext().getCacheDir(), "topic_post_num"));

    public static PostNumCache getInstance() {
        if (instance == null) {
            synchronized (PostNumCache.class) {
                if (instance == null) {
                    instance = new PostNumCache();
                }
            }
        }
        return instance;
    }

    /** Stores the count under the topic id, as the badge reads it. */
    public void put(String id, long postNum) {
        try {
            // App version 1, one value per entry and a 10 × 1024 × 1024 byte cap, beyond which the
            // least recently used entries are dropped.
            DiskLruCache cache = DiskLruCache.open(store.directory, 1, 1, 10485760L);
            DiskLruCache.Editor editor = cache.edit(id);
            editor.set(0, String.valueOf(postNum));
            // commit makes the new value visible; closing then releases the folder for the next
            // open.
            editor.commit();
            cache.close();
        } catch (IOException e) {
            // A failed write is only logged, so the previous count stays on disk.
            e.printStackTrace();
        }
    }
}
