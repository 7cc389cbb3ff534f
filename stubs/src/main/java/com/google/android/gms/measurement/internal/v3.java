// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// the interface of the measurement service that the app's bridges implement.
package com.google.android.gms.measurement.internal;

import android.os.Bundle;

import java.util.List;
import java.util.Map;

public interface v3 {
    /** Logs an event. */
    void a(Bundle params, String origin, String name);

    /** The conditional user properties of an origin whose name starts with the prefix. */
    List b(String origin, String namePrefix);

    /** Clears a conditional user property. */
    void c(Bundle params, String origin, String name);

    /** The user properties whose name starts with the prefix. */
    Map d(String origin, String namePrefix, boolean includeInternal);

    /** Sets a conditional user property. */
    void e(Bundle property);

    /** The most conditional user properties an origin may hold. */
    int zza(String origin);

    /** A fresh event id. */
    long zzb();

    String zzh();

    String zzi();

    String zzj();

    String zzk();

    /** Begins an ad exposure. */
    void zzp(String adUnitId);

    /** Ends an ad exposure. */
    void zzr(String adUnitId);
}
