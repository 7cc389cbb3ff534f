package time;

import app.athena.util.AthenaUtils;
import app.timesync.TimeSnapshot;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import event.TimedData;
import app.athena.util.Prefs;

/**
 * Keeps a base time taken from the server and uses it to correct event
 * timestamps when the device clock is off.
 */
public final class ServerTimeSync {

    /**
     * Shared instance; nothing in this class assigns it, so callers set and read it themselves.
     */
    public static ServerTimeSync instance;

    public final Context context;
    public TimeSnapshot baseTime;
    public String bootId;

    public boolean drifted;
    /**
     * -1 marks that no offset has been worked out since the last sync.
     */
    public long cachedOffset = -1L;

    public volatile boolean syncing;

    public ServerTimeSync(Context context) {
        this.context = context;
    }


    /**
     * Only a drifted clock rewrites serverTime; otherwise only a non-empty bootId is attached and
     * the timestamp is left as it is.
     */
    public void fillTimestamp(TimedData data) {
        if (drifted) {
            // Maps elapsed time since the base onto server time, e.g. base elapsed 5000, server
            // 1700000000000, local 8000 gives 1700000003000.
            long timestamp = data.localTime - baseTime.elapsedRealtime + baseTime.serverTime;
            // timestamps below this bound are treated as invalid
            data.serverTime = timestamp < 1633017600000L ? data.serverTime : timestamp;
        } else if (!TextUtils.isEmpty(bootId)) {
            data.bootId = bootId;
        }
    }

    /**
     * Returns true when the local clock is more than ten minutes off; a valid serverTime close to
     * local time never clears an earlier drift.
     */
    public boolean syncBaseTime(long serverTime) {
        AthenaUtils.LOG.info("syncBaseTime serverTime = " + serverTime + " bootId = "
                + bootId);
        // Clears the in-progress flag and the cached offset before anything else, so both reset
        // even when serverTime is rejected.
        syncing = false;
        cachedOffset = -1L;
        if (serverTime > 1633017600000L) {
            long systemTime = System.currentTimeMillis();
            baseTime = new TimeSnapshot(serverTime, SystemClock.elapsedRealtime(), bootId);

            // local clock more than ten minutes away from the server
            if (Math.abs(systemTime - serverTime) > 600000L) {
                drifted = true;
            }

            try {
                // The base time is persisted only with a boot id, since it is tied to the elapsed
                // clock of this boot.
                if (!TextUtils.isEmpty(bootId)) {
                    Prefs.Store.getInstance(context).putString(
                            "base_time", baseTime.toJson());
                }
            } catch (Exception e) {
                // A failed write only gets logged; the in-memory base time stays in use.
                AthenaUtils.LOG.error(Log.getStackTraceString(e));
            }
        } else { // invalid server time, fall back to the local clock
            long systemTime = System.currentTimeMillis();
            baseTime = new TimeSnapshot(systemTime, SystemClock.elapsedRealtime(), bootId);
            drifted = false;
        }
        return drifted;
    }
}
