// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// records ad exposures to the log.
package com.google.android.gms.measurement.internal;

import android.util.Log;

public final class n0_2 {
    /** An ad exposure begins. */
    public void n(long elapsedRealtime, String adUnitId) {
        Log.i("FA", "begin ad exposure " + adUnitId + " at " + elapsedRealtime);
    }

    /** An ad exposure ends. */
    public void o(long elapsedRealtime, String adUnitId) {
        Log.i("FA", "end ad exposure " + adUnitId + " at " + elapsedRealtime);
    }
}
