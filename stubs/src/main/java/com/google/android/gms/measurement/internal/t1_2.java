// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// the registry of the flags that r1_2 suppliers read; the stand-in's flags are fixed defaults, so
// none is registered.
package com.google.android.gms.measurement.internal;

import java.util.Collections;
import java.util.List;

public final class t1_2 {
    public static final List<r1_2> a_5 = Collections.emptyList();

    private t1_2() {
    }
}
