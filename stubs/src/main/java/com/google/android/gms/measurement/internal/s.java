// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// the table that maps event names to the names that listeners are told. The events this
// stand-in records already carry their public names, so the table maps none.
package com.google.android.gms.measurement.internal;

public final class s {
    /** The names to map. */
    public static final String[] d = {};
    /** What each name in d maps to. */
    public static final String[] b = {};

    private s() {
    }
}
