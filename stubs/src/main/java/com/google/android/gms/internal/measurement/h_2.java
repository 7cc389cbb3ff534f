// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// a number of the SDK's script engine.
package com.google.android.gms.internal.measurement;

public final class h_2 implements o_2 {
    public final double value;

    public h_2(double value) {
        this.value = value;
    }

    @Override
    public Boolean zzg() {
        return !Double.isNaN(value) && value != 0;
    }
}
