// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// a listener told of each logged event.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

public interface r3_2 {
    void a(long timestampMillis, Bundle params, String origin, String name);
}
