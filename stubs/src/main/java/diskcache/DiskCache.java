// Stand-in for the Transsion http SDK (com.transsion.http, not served; named by its minified name):
// the response cache on disk, one file a request, named by the MD5 of the request's URL.
package diskcache;

import android.content.Context;

import java.io.File;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import loader.CacheRequest;

public final class DiskCache extends CacheBase {
    /** Names the cache entry of a request. */
    public static final class KeyGenerator {
        public String generateKey(CacheRequest request) {
            try {
                byte[] digest = MessageDigest.getInstance("MD5")
                        .digest(String.valueOf(request.url).getBytes(StandardCharsets.UTF_8));
                return String.format("%032x", new BigInteger(1, digest));
            } catch (NoSuchAlgorithmException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static DiskCache shared;

    public final KeyGenerator keyGenerator = new KeyGenerator();
    private final DiskLruCache cache;

    private DiskCache(DiskLruCache cache) {
        this.cache = cache;
    }

    /** The one cache of the app, 50 MB in its cache directory. */
    public static synchronized DiskCache get(Context context) {
        if (shared == null) {
            shared = new DiskCache(new DiskLruCache(new File(context.getCacheDir(), "http_cache"), 50L * 1024 * 1024));
        }
        return shared;
    }

    public DiskLruCache getCache() {
        return cache;
    }
}
