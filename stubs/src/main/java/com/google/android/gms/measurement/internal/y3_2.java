// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// a screen: its class (a) and name (b).
package com.google.android.gms.measurement.internal;

public final class y3_2 {
    public final String a;
    public final String b;

    public y3_2(String screenClass, String screenName) {
        a = screenClass;
        b = screenName;
    }
}
