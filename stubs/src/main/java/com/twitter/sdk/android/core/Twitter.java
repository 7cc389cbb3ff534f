// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served; sign-in, so a plain
// stand-in): the kit's entry point.
package com.twitter.sdk.android.core;

/**
 * Only the logger is kept here; Twitter Kit's class also initializes the kit and gives its
 * instance.
 */
public final class Twitter {
    private static final Logger LOGGER = new Logger();

    private Twitter() {
    }

    public static Logger getLogger() {
        return LOGGER;
    }
}
