/*
 * Pairs a MessageDigest with a Verifier so that digests can live in a DigestPools pool, and names
 * the factory type a pool uses to make new ones. The outer class only groups these nested types.
 */
package app.diskcache;

import java.security.MessageDigest;

import app.pool.DigestPools;

/** Makes cache keys with pooled message digests. */
public final class CacheKeyGenerator {
    private CacheKeyGenerator() {
    }

    /** A pooled digest, checked by its verifier while it is in the pool. */
    public static final class KeyDigest implements DigestPools.Verifiable {
        public final MessageDigest digest;
        /**
         * Each KeyDigest gets its own verifier at construction, and getVerifier always returns
         * that same one.
         */
        private final CloudControlConfigSyncer.Verifier verifier = new CloudControlConfigSyncer.Verifier();

        public KeyDigest(MessageDigest digest) {
            this.digest = digest;
        }

        @Override
        public CloudControlConfigSyncer.Verifier getVerifier() {
            return verifier;
        }
    }

    /** Builds the digests that an empty pool lacks. */
    public interface DigestFactory extends DigestPools.PoolFactory<KeyDigest> {
    }
}
