// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// a group of the SDK's flags, each read as its default (b is the group; zza() its current values).
package com.google.android.gms.internal.measurement;

public final class w8_2 {
    public static final w8_2 b = new w8_2();

    public w8_2 zza() {
        return this;
    }

    public boolean zzj() {
        return false;
    }

    public boolean zzq() {
        return false;
    }

    public boolean zzB() {
        return false;
    }
}
