// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// a supplier of one flag's value.
package com.google.android.gms.measurement.internal;

public interface r1_2 {
    Object zza();
}
