/*
 * Builds the Glide disk cache in "image_manager_disk_cache" under the app's cache directory, sized
 * by diskCacheSize.
 */
package app.image.cache

import android.content.Context
import com.bumptech.glide.load.engine.cache.DiskCache
import java.io.File

/**
 * Disk cache factory class
 *
 */
class ImageDiskCacheFactory(private val context: Context, private val diskCacheSize: Long) : DiskCache.Factory {

    override fun build(): DiskCache? {
        val cacheDirectory =
            File(context.cacheDir, DEFAULT_CACHE_NAME)
        // mkdirs returns false when the directory already exists, so the second check accepts an
        // existing directory. A regular file at that path gives null.
        if (cacheDirectory.mkdirs() || cacheDirectory.exists() && cacheDirectory.isDirectory) {
            return DiskLruCacheWrapper(
                cacheDirectory,
                diskCacheSize
            )
        }
        return null
    }

    companion object {

        private const val DEFAULT_CACHE_NAME = "image_manager_disk_cache"
    }
}
