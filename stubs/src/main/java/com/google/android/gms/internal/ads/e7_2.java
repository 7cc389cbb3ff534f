// Stand-in for a class of the Google Mobile Ads SDK (play-services-ads, not served, which keeps
// its own copy of ExoPlayer): a subtitle: its event times and the cues at a time.
package com.google.android.gms.internal.ads;

import java.util.List;

public interface e7_2 {
    /** The number of event times. */
    int zza();

    /** The event time at an index, in microseconds. */
    long zzb(int index);

    /** The cues shown at a time. */
    List<?> a(long timeUs);
}
