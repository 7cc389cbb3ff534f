// Stand-in for a type of the Google Mobile Ads SDK (play-services-ads, not served): a web view
// that runs the JavaScript it is given.
package com.google.android.gms.internal.ads;

public interface mw {
    void zza(String js);
}
