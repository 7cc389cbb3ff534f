// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// a value of the SDK's small script engine.
package com.google.android.gms.internal.measurement;

public interface o_2 {
    /** The value's truth. */
    Boolean zzg();
}
