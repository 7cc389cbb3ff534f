// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// the package whose resources hold the app's Google settings.
package com.google.android.gms.measurement.internal;

import android.content.Context;

public final class b3_2 {
    private b3_2() {
    }

    public static String a(Context context) {
        return context.getPackageName();
    }
}
