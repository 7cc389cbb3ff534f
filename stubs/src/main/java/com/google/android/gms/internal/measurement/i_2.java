// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// a function value of the script engine.
package com.google.android.gms.internal.measurement;

public abstract class i_2 implements o_2, n_2 {
    @Override
    public Boolean zzg() {
        return Boolean.TRUE;
    }
}
