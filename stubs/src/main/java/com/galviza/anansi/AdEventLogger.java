// Stand-in for the Anansi ad mediation SDK (not served): writes each ad, position and SDK event to the
// Android log under the "Anansi" tag.
package com.galviza.anansi;

import android.util.Log;

public final class AdEventLogger {
    private static final String TAG = "Anansi";

    public static void logAdEvent(AdRecord adRecord, String event, FileWriteCallback error) {
        write(event, "ad=" + adRecord, error);
    }

    /** The id is the ad position, or the ad id, that the event concerns. */
    public static void logAdIdEvent(String id, String event, FileWriteCallback error) {
        write(event, "id=" + id, error);
    }

    public static void logInitEvent(AnansiConfig config, String event, FileWriteCallback error) {
        write(event, "mediation=" + (config == null ? null : config.getMediation()), error);
    }

    public static void logSdkEvent(String sdkName, String event, FileWriteCallback error) {
        write(event, "sdk=" + sdkName, error);
    }

    private static void write(String event, String subject, FileWriteCallback error) {
        String line = event + " " + subject + (error == null ? "" : " error=" + error);
        Log.println(error == null ? Log.DEBUG : Log.WARN, TAG, line);
    }
}
