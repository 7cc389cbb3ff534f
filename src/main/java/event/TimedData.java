/*
 * A plain mutable holder; all three fields are public and stay 0 or null until set.
 */
package event;

/** A record stamped with the local clock, to which the server's time and the boot id are added. */
public class TimedData {
    /** Elapsed real time when the record was made. */
    public long localTime;
    public long serverTime;
    public String bootId;
}
