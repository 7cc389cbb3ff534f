// Stand-in for a class of the Google Mobile Ads / measurement SDKs (not served): the base of a
// service component, which knows its owner (a_5).
package com.google.android.gms.internal.ads;

public class z2_2 {
    public final Object a_5;

    public z2_2(Object owner) {
        a_5 = owner;
    }
}
