// Stand-in for the Anansi ad mediation SDK (not served): start-up tracking, handing on to AdEventLogger.
package com.galviza.anansi;

public final class AnansiTracker {
    public static void track(AnansiConfig config, String event, FileWriteCallback error) {
        AdEventLogger.logInitEvent(config, event, error);
    }
}
