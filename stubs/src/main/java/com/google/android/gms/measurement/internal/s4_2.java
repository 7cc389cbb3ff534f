// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// an install channel and the other values that came with it.
package com.google.android.gms.measurement.internal;

import java.util.Map;

public final class s4_2 {
    public final String a;
    public final Map<String, String> b;

    public s4_2(String channel, Map<String, String> values) {
        a = channel;
        b = values;
    }
}
