/*
 * Static helpers: one builds a fragment argument Bundle from two string pairs, the other turns a
 * looper record type number into a readable name.
 */
package androidx.fragment.app;

import android.os.Bundle;

/** The app's helpers for fragment arguments and message-record names. */
public final class ArgsRecordHelpers {
    private ArgsRecordHelpers() {
    }

    /** A bundle holding the two string pairs. */
    public static Bundle stringArgs(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        // When key2 equals key1 the second value replaces the first and the bundle holds one
        // entry.
        bundle.putString(key2, value2);
        return bundle;
    }

    /** The name of a looper message record's type: 1 a message, 3 the gap before one, 4 a system message. */
    public static String recordTypeName(int type) {
        switch (type) {
            case 1:
                return "MESSAGE";
            case 3:
                return "GAP";
            case 4:
                return "SYSTEM";
            default:
                // Unknown types such as 2 come back as their number in text, "2", so the result is
                // never null.
                return String.valueOf(type);
        }
    }
}
