// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): the analytics collector,
// which keeps the latest event time of each event kind (d).
package j8;

import android.util.SparseArray;

import com.google.android.exoplayer2.analytics.AnalyticsListener;

public class y0_2 {
    public final SparseArray<AnalyticsListener.EventTime> d = new SparseArray<>();
}
