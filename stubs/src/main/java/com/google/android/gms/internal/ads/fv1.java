// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of Guava's collections): the predicate that holds when all of its parts hold.
package com.google.android.gms.internal.ads;

import java.util.ArrayList;
import java.util.List;

public final class fv1<T> implements ev1<T> {
    private final List<ev1<? super T>> parts;

    public fv1(List<? extends ev1<? super T>> parts) {
        this.parts = new ArrayList<>(parts);
    }

    @Override
    public boolean zza(T input) {
        for (ev1<? super T> part : parts) {
            if (!part.zza(input)) {
                return false;
            }
        }
        return true;
    }
}
