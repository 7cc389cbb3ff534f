// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// a scope of the script engine, in which values are evaluated. Values evaluate to themselves.
package com.google.android.gms.internal.measurement;

public final class y2_2 {
    public o_2 b(o_2 value) {
        return value;
    }
}
