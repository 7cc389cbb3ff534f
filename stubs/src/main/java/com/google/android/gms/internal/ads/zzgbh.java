// Stand-in for a type of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Guava's collections): an immutable set.
package com.google.android.gms.internal.ads;

import java.util.Set;

public interface zzgbh<E> extends Set<E> {
}
