/*
 * Holds a credentials provider and a flag for background refreshing, and logs failed refreshes at
 * debug level. The flag is volatile, so a change made on one thread is seen by the refreshing
 * thread without locking.
 */
package com.amazonaws.auth;

import com.amazonaws.logging.Log;
import com.amazonaws.logging.LogFactory;

/**
 * Credentials of the instance profile, which InstanceProfileCredentialsProvider$1 refreshes in
 * the background while {@link #b} is set.
 */
public class InstanceProfileCredentialsProvider {
    private static final Log LOG = LogFactory.getLog(InstanceProfileCredentialsProvider.class);

    /** Whether the background task refreshes the credentials. */
    volatile boolean b;

    /** The provider whose credentials are refreshed. */
    final AWSCredentialsProvider a_5;

    public InstanceProfileCredentialsProvider(AWSCredentialsProvider credentials, boolean refreshAsync) {
        this.a_5 = credentials;
        this.b = refreshAsync;
    }

    /** A failed background refresh is logged; the credentials held so far stay in use. */
    static void b(InstanceProfileCredentialsProvider provider, Throwable t) {
        // Only the throwable is logged, the provider argument is not read, and nothing is retried.
        LOG.debug("Failed when refreshing the instance profile credentials", t);
    }
}
