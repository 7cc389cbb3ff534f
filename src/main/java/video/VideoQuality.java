/*
 * Counts how many thresholds the speed meets and adds that count to the base level 1.
 */
package video;

/**
 * Maps the measured network speed to the highest stream level it can play without stalling,
 * from 1 (lowest) to 5; 0 when the speed is not known yet.
 */
public final class VideoQuality {

    /** Lower bounds in KB/s of levels 2 to 5; a stream needs about its bitrate plus headroom. */
    private static final long[] LEVEL_SPEEDS = {100L, 200L, 400L, 800L};

    public static int getLevelForSpeed(long speedKBps) {
        // Zero or a negative value means nothing has been measured, which is kept apart from the
        // slowest playable level, 1.
        if (speedKBps <= 0) {
            return 0;
        }
        int level = 1;
        for (long minSpeed : LEVEL_SPEEDS) {
            // Each threshold met raises the level by one: 250 KB/s meets 100 and 200 and gives 3;
            // exactly 800 gives 5.
            if (speedKBps >= minSpeed) {
                level++;
            }
        }
        return level;
    }
}
