/*
 * Static helpers that append to a caller's StringBuilder, check for null and write a line to the
 * ad logger. The append helpers change the builder they are given, so its text keeps the added
 * parts after the call.
 */
package androidx.core.graphics;

import com.cloud.hisavana.sdk.common.util.Logger2;

import java.util.Objects;

/** The app's helpers for string building, null checks and ad logging. */
public final class StringLogHelpers {
    private StringLogHelpers() {
    }

    /** Appends the number and the closing character and returns the builder's whole text. */
    public static String appendNumberAndEnd(StringBuilder sb, int value, char end) {
        // For a builder holding "count=", value 3 and ')' the result is "count=3)", and the
        // builder itself now ends with "3)".
        return sb.append(value).append(end).toString();
    }

    /** A new builder that starts with the value's text. */
    public static StringBuilder builderOf(Object start) {
        return new StringBuilder().append(start);
    }

    /** Throws NullPointerException for null. */
    public static void requireNonNull(Object value) {
        Objects.requireNonNull(value);
    }

    /** Logs the builder's text followed by the message. */
    public static void logAppended(StringBuilder sb, String message, Logger2 logger, int level, String tag) {
        // The message stays appended to sb after logging, so the same builder reused for a second
        // line would carry this message too.
        logger.log(level, tag, sb.append(message).toString());
    }
}
