/*
 * Static helpers over a process-wide AtomicInteger, so stutters from any thread are counted
 * without locks. matchLevel looks the speed up through VideoQuality.getLevelForSpeed.
 */
package ef;

import java.util.concurrent.atomic.AtomicInteger;

import video.VideoQuality;

/** Counts the recent playback stutters and picks the stream level for a measured speed. */
public final class PlaybackStats {

    /** Stutters since the buffer last ran far enough ahead; reset by the player holders. */
    public static final AtomicInteger stutterCount = new AtomicInteger(0);

    public static void recordStutter() {
        stutterCount.incrementAndGet();
    }

    public static int getStutterCount() {
        return stutterCount.get();
    }

    /** The stream level for a speed in KB/s, or -1 when the speed is not known. */
    public static int matchLevel(long speedKBps) {
        int level = VideoQuality.getLevelForSpeed(speedKBps);
        // A level of 0 or below becomes -1. For example, 0 gives -1 and 3 gives 3.
        return level > 0 ? level : -1;
    }
}
