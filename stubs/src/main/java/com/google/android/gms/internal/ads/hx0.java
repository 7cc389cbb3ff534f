// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served): a shared
// helper object that the app only keeps in a field.
package com.google.android.gms.internal.ads;

public final class hx0 {
    public hx0() {
    }
}
