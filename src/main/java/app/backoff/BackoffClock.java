/*
 * Holds the time source given at construction in a final field, next to a static instance slot and
 * a pattern that matches one or more digits.
 */
package app.backoff;

import com.google.android.gms.internal.firebase_auth_api.h6_2;

import java.util.regex.Pattern;

/** The clock that every backoff policy shares, over the wall-clock source. */
public final class BackoffClock {
    public static BackoffClock instance;
    /** A time in milliseconds, as the clock writes it. */
    public static final Pattern FORMAT_PATTERN = Pattern.compile("\\d+");

    public final h6_2 source;

    public BackoffClock(h6_2 source) {
        this.source = source;
    }
}
