// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// the measurement service's store, which hands out event ids.
package com.google.android.gms.measurement.internal;

import java.util.concurrent.atomic.AtomicLong;

public final class d5_2 {
    private final AtomicLong nextId = new AtomicLong(System.currentTimeMillis());

    /** A fresh event id. */
    public long p0() {
        return nextId.incrementAndGet();
    }
}
