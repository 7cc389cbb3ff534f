/*
 * A plain mutable holder whose defaults come from field initializers; nothing here checks the
 * ranges.
 */
package app.remote.config;

/**
 * The settings of one gray-release rule: the share of users it reaches (ur, 0 to 100), the id-hash
 * range it applies to (gmin to gmax), and its timing and counting settings. The defaults reach
 * everyone.
 */
public final class RolloutBucket {
    public int urHash = 100;
    public int gaidMin = 0;
    public int gaidMax = 100;
    /** Cache validity in ms (positive values come in minutes). */
    public long cv;
    public int num;
    /** Upload interval in ms; ten minutes unless configured. */
    public long intervalMs = 10 * 60000L;
    public int iw;
    public long frqMs;
    public int stats;
}
