/*
 * Glide disk cache that keeps each key in one of two DiskLruCache stores: keys whose string
 * contains OFFLINE_TAG go to a sibling ".offline" directory capped at OFFLINE_DISK_CACHE_SIZE, and
 * all others go to the main directory capped at maxSize. getCache opens each store lazily. clear
 * deletes both and nulls them through resetCache, so the next call reopens empty stores. get, put
 * and delete all choose the store by the same key-string test, so a key must read back from where
 * it was written. Their IOException handlers leave a failure as a miss or a no-op.
 */
package app.image.cache

import app.util.containsText
import com.bumptech.glide.disklrucache.DiskLruCache
import com.bumptech.glide.load.Key
import com.bumptech.glide.load.engine.cache.DiskCache
import com.bumptech.glide.load.engine.cache.SafeKeyGenerator
import java.io.File
import java.io.IOException

/**
 *  Custom diskCache that keeps offline entries in a separate cache
 *
 */
class DiskLruCacheWrapper(private val directory: File, private val maxSize: Long) : DiskCache {
    /**
     * Null until the first getCache call, and set back to null by clear.
     */
    private var cache: DiskLruCache? = null
    private var offlineCache: DiskLruCache? = null
    private val safeKeyGenerator = SafeKeyGenerator()
    private val keyLocker = KeyLocker()
    /**
     * A sibling of directory rather than a child, so offline entries do not count toward maxSize.
     * For example, ".../image_manager_disk_cache" pairs with
     * ".../image_manager_disk_cache.offline".
     */
    private val offlineDirectory: File

    init {
        offlineDirectory = File(directory.absolutePath + ".offline")
    }

    /**
     * Opens the cache on first use
     *
     * @param offline whether to use the offline cache
     * @return [DiskLruCache]
     * @throws IOException IOException
     */
    @Throws(IOException::class)
    @Synchronized
    private fun getCache(offline: Boolean): DiskLruCache? {
        // The method is @Synchronized, so two threads cannot open a second DiskLruCache on the
        // same directory.
        if (!offline) {
            if (null == cache) {
                cache = DiskLruCache.open(
                    directory, APP_VERSION, VALUE_COUNT,
                    maxSize
                )
            }
            return cache
        }

        if (null == offlineCache) {
            offlineCache = DiskLruCache.open(
                offlineDirectory, APP_VERSION, VALUE_COUNT,
                OFFLINE_DISK_CACHE_SIZE
            )
        }
        return offlineCache
    }

    @Synchronized
    private fun resetCache() {
        cache = null
        offlineCache = null
    }

    /**
     * Take the file and look for the store path
     *
     * @param key key
     * @return [File]
     */
    override fun get(key: Key): File? {
        val safeKey = safeKeyGenerator.getSafeKey(key)
        var result: File? = null
        key.toString()
        try {
            val value = getCache(containsText(key.toString(), OFFLINE_TAG))?.get(safeKey)

            if (value != null) {
                // Index 0 is the only file, because VALUE_COUNT is 1.
                result = value.getFile(0)
            }
        } catch (e: IOException) {
        }
        return result
    }

    /**
     * Store to cache
     *
     * @param key    the key
     * @param writer [DiskCache.Writer]
     */
    override fun put(key: Key, writer: DiskCache.Writer) {
        val safeKey = safeKeyGenerator.getSafeKey(key)

        // Gets a lock for safeKey from keyLocker. The outer finally hands it back through
        // release(safeKey), so puts for the same key run one at a time.
        val locker = keyLocker.lock(safeKey)

        locker.lock()!!.lock()
        try {

            key.toString()
            try {
                val ofline = containsText(key.toString(), OFFLINE_TAG)
                val diskLruCache = getCache(ofline)!!

                // An existing entry is kept and the writer is not called.
                if (diskLruCache.get(safeKey) == null) {
                    // DiskLruCache.edit returns null while another editor is open on the key. The
                    // IllegalStateException thrown here is not an IOException, so it reaches the
                    // caller.
                    val editor = diskLruCache.edit(safeKey)
                        ?: throw IllegalStateException("Had two simultaneous puts for: $safeKey")
                    try {
                        val file = editor.getFile(0)
                        // The entry is committed only when the writer reports success. Otherwise
                        // abortUnlessCommitted discards the partly written file.
                        if (writer.write(file)) {
                            editor.commit()
                        }
                    } finally {
                        editor.abortUnlessCommitted()
                    }
                }
            } catch (e: IOException) {
            }
        } finally {
            keyLocker.release(safeKey)
        }
    }

    /**
     * delete
     *
     * @param key key
     */
    override fun delete(key: Key) {
        val safeKey = safeKeyGenerator.getSafeKey(key)
        try {
            val ofline = containsText(key.toString(), OFFLINE_TAG)
            getCache(ofline)!!.remove(safeKey)
        } catch (e: IOException) {
        }
    }

    /**
     * clear
     */
    @Synchronized
    override fun clear() {
        try {
            // getCache opens a store that was never used so that its directory can still be
            // deleted.
            getCache(true)?.delete()
            getCache(false)?.delete()
        } catch (e: IOException) {
        } finally {
            resetCache()
        }
    }

    companion object {
        /**
         * 10 * 1024 * 1024 = 10,485,760 bytes.
         */
        private const val OFFLINE_DISK_CACHE_SIZE = 10L * 1024 * 1024
        private const val OFFLINE_TAG = "offline,"
        /**
         * Each entry has only one cache file
         */
        private const val VALUE_COUNT = 1

        /**
         * Application version number
         */
        private const val APP_VERSION = 1
    }
}
