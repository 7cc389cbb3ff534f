// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// a group of the SDK's flags, each read as its default (b is the group; zza() its current values).
package com.google.android.gms.internal.measurement;

public final class aa_2 {
    public static final aa_2 b = new aa_2();

    public aa_2 zza() {
        return this;
    }

    /** The most events one upload carries. */
    public long zzb() {
        return 1000L;
    }

    public boolean zzc() {
        return false;
    }

    public boolean zzd() {
        return false;
    }

    public boolean zze() {
        return false;
    }
}
