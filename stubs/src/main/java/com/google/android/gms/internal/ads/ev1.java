// Stand-in for a type of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Guava's collections): a predicate.
package com.google.android.gms.internal.ads;

public interface ev1<T> {
    boolean zza(T input);
}
