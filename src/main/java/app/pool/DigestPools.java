/*
 * A pool wrapper that reuses digests from a delegate pool and, when that pool is empty, builds a
 * fresh SHA-256 KeyDigest. On both acquire and release it checks, for Verifiable digests, that a
 * verifier is present.
 */
package app.pool;

import android.util.Log;

import app.diskcache.CacheKeyGenerator;
import app.diskcache.CloudControlConfigSyncer;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class DigestPools
{
    /**
     * One shared marker object; every FactoryPool holds it cast to its own type.
     */
    public static final Poolable<Object> poolMarker = new Poolable<Object>() {};

    public interface Poolable<T> {}

    public interface Verifiable
    {
        CloudControlConfigSyncer.Verifier getVerifier();
    }

    public static final class FactoryPool<T> implements Pool<T>
    {
        public final Pool<T> delegate;
        public final PoolFactory<T> factory;
        public final Poolable<T> poolable;

        public FactoryPool(Pool<T> delegate, CacheKeyGenerator.DigestFactory factory)
        {
            this.delegate = delegate;
            // Unchecked cast: the constructor throws ClassCastException unless the given
            // DigestFactory also implements PoolFactory.
            this.factory = (PoolFactory<T>) factory;
            this.poolable = (Poolable<T>) poolMarker;
        }

        @Override
        public boolean release(CacheKeyGenerator.KeyDigest instance)
        {
            if (instance instanceof Verifiable)
            {
                // Only requires the verifier to be present
                CloudControlConfigSyncer.Verifier verifier = ((Verifiable) instance).getVerifier();
                // getClass() on a null verifier throws NullPointerException, so releasing a
                // Verifiable with no verifier fails before it reaches the delegate.
                verifier.getClass();
            }

            // Nothing to reset; only requires the poolable to be present
            poolable.getClass();

            // The return value is whatever the delegate reports for storing the instance.
            return delegate.release(instance);
        }

        @Override
        public T acquire()
        {
            // A null from the delegate means it has nothing to reuse, so a new digest is built
            // below.
            T result = delegate.acquire();
            if (result == null)
            {
                ((CacheKeyGenerator.DigestFactory) factory).getClass();
                try
                {
                    // The digest is always SHA-256. A platform without that algorithm causes an
                    // unchecked RuntimeException instead of a null result.
                    result = (T) new CacheKeyGenerator.KeyDigest(MessageDigest.getInstance("SHA-256"));
                }
                catch (NoSuchAlgorithmException e)
                {
                    throw new RuntimeException(e);
                }
                // Level 2 is Log.VERBOSE; this check does not affect the returned digest.
                if (Log.isLoggable("FactoryPools", 2))
                {
                    CacheKeyGenerator.KeyDigest.class.toString();
                }
            }

            // Both reused and new digests get the same verifier check as release.
            if (result instanceof Verifiable)
            {
                CloudControlConfigSyncer.Verifier verifier = ((Verifiable) result).getVerifier();
                verifier.getClass();
            }
            return result;
        }
    }

    public interface PoolFactory<T> {}
}
