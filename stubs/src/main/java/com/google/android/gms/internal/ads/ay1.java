// Stand-in for a type of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Guava's collections): a multiset, whose zza() is its set of distinct elements.
package com.google.android.gms.internal.ads;

import java.util.Collection;
import java.util.Set;

public interface ay1<E> extends Collection<E> {
    Set<E> zza();
}
