// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served): a flag of
// the SDK with its default value; a is the flag that turns on debug logging (off).
package com.google.android.gms.internal.ads;

public final class mp {
    public static final mp a = new mp(Boolean.FALSE);

    private final Object defaultValue;

    public mp(Object defaultValue) {
        this.defaultValue = defaultValue;
    }

    /** The flag's value. */
    public Object d() {
        return defaultValue;
    }
}
