// Stand-in for the Anansi ad mediation SDK (not served): the event tracking that mediation adapters call,
// handing on to AdEventLogger.
package com.galviza.anansi;

public final class AdTracker {
    public static void trackAdEvent(AdRecord adRecord, String event, FileWriteCallback error) {
        AdEventLogger.logAdEvent(adRecord, event, error);
    }

    public static void trackPositionEvent(String adPosition, String event, FileWriteCallback error) {
        AdEventLogger.logAdIdEvent(adPosition, event, error);
    }

    public static void trackSdkEvent(String sdkName, String event, FileWriteCallback error) {
        AdEventLogger.logSdkEvent(sdkName, event, error);
    }
}
