// Stand-in for a class of ExoPlayer's minified build (exoplayer 2.19.1 is served, under its
// unobfuscated names; the app names this part by the obfuscated one): the playlist's timeline,
// the child timelines (j) one after the other.
package com.google.android.exoplayer2;

import com.google.android.exoplayer2.source.ShuffleOrder;
import com.google.android.exoplayer2.util.Util;

public final class f1_2 extends AbstractConcatenatedTimeline {
    public final Timeline[] j;
    private final Object[] uids;
    private final int[] firstPeriods;
    private final int[] firstWindows;

    public f1_2(Timeline[] timelines, Object[] uids) {
        // A fresh random shuffle order of the children's count is made here, while ExoPlayer's
        // playlist timeline takes the player's shuffle order.
        super(false, new ShuffleOrder.DefaultShuffleOrder(timelines.length));
        this.j = timelines;
        this.uids = uids;
        firstPeriods = new int[timelines.length + 1];
        firstWindows = new int[timelines.length + 1];
        for (int i = 0; i < timelines.length; i++) {
            firstPeriods[i + 1] = firstPeriods[i] + timelines[i].getPeriodCount();
            firstWindows[i + 1] = firstWindows[i] + timelines[i].getWindowCount();
        }
    }

    @Override
    protected int getChildIndexByPeriodIndex(int periodIndex) {
        return Util.binarySearchFloor(firstPeriods, periodIndex + 1, false, false);
    }

    @Override
    protected int getChildIndexByWindowIndex(int windowIndex) {
        return Util.binarySearchFloor(firstWindows, windowIndex + 1, false, false);
    }

    @Override
    protected int getChildIndexByChildUid(Object childUid) {
        for (int i = 0; i < uids.length; i++) {
            if (uids[i].equals(childUid)) {
                return i;
            }
        }
        return C.INDEX_UNSET;
    }

    @Override
    protected Timeline getTimelineByChildIndex(int childIndex) {
        return j[childIndex];
    }

    @Override
    protected int getFirstPeriodIndexByChildIndex(int childIndex) {
        return firstPeriods[childIndex];
    }

    @Override
    protected int getFirstWindowIndexByChildIndex(int childIndex) {
        return firstWindows[childIndex];
    }

    @Override
    protected Object getChildUidByChildIndex(int childIndex) {
        return uids[childIndex];
    }

    @Override
    public int getWindowCount() {
        return firstWindows[j.length];
    }

    @Override
    public int getPeriodCount() {
        return firstPeriods[j.length];
    }
}
