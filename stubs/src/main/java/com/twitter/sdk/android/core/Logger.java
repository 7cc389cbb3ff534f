// Stand-in for Twitter Kit (com.twitter.sdk.android:twitter-core, not served; sign-in, so a plain
// stand-in): the kit's logger.
package com.twitter.sdk.android.core;

/**
 * An empty class here, while Twitter Kit's Logger is an interface that declares logging methods.
 */
public class Logger {
}
