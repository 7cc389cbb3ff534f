// Stand-in for a class of the Google measurement SDK (play-services-measurement, not served):
// an immutable sequence of bytes.
package com.google.android.gms.internal.measurement;

public final class zzjd {
    private final byte[] bytes;

    public zzjd(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    /** The byte at the index. */
    public byte zza(int index) {
        return bytes[index];
    }

    /** The number of bytes. */
    public int zzd() {
        return bytes.length;
    }
}
