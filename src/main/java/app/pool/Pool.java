/*
 * Pool contract used by FactoryPool: acquire returns null when empty, and release takes a
 * KeyDigest back.
 */
package app.pool;

import app.diskcache.CacheKeyGenerator;

public interface Pool<T>
{
    boolean release(CacheKeyGenerator.KeyDigest value);

    T acquire();
}
