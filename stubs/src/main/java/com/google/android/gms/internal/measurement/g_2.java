// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// the script engine's undefined value.
package com.google.android.gms.internal.measurement;

public final class g_2 implements o_2 {
    public static final g_2 UNDEFINED = new g_2();

    private g_2() {
    }

    @Override
    public Boolean zzg() {
        return Boolean.FALSE;
    }
}
