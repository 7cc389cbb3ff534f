// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// the measurement service's screen state: the current screen, if any.
package com.google.android.gms.measurement.internal;

public final class z3_2 {
    public volatile y3_2 c;
}
