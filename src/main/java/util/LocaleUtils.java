/*
 * Holds one lazily created ConfigHolder for the whole process, turns raw ids into name-based UUID
 * strings, and picks a Data Matrix encodation mode by reading ahead in a message. getConfigHolder
 * builds the holder on its first call, from the RemoteConfigManager that AppContext.get() yields
 * at that moment. lookAheadTest keeps one fractional codeword count per mode and adds each
 * character's cost to all six counts. After four characters, or at the end of the message, it
 * rounds the counts up through minimum and compares them. The three parts share no state besides
 * the configHolder field.
 */
package util;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import app.config.remote.RemoteConfigManager;
import config.ConfigHolder;
import storage.AppContext;

/** The analytics SDK's shared config holder, and the encoding of its device ids. */
public final class LocaleUtils {

    /**
     * Volatile, so a thread that reads it outside the lock sees a fully built holder; it is
     * written only inside getConfigHolder.
     */
    private static volatile ConfigHolder configHolder;

    public static ConfigHolder getConfigHolder() {
        if (configHolder == null) {
            synchronized (LocaleUtils.class) {
                // Checked again under the lock, because two threads can both pass the first check,
                // and only the first to enter may build the holder.
                if (configHolder == null) {
                    configHolder = new ConfigHolder(RemoteConfigManager.getInstance(AppContext.get()));
                }
            }
        }
        return configHolder;
    }

    /** A stable name-based UUID of the raw id, so the raw value is never stored or sent. */
    public static String encode(String id) {
        // The same id always gives the same UUID, a version 3 one from an MD5 of the UTF-8 bytes;
        // a null id throws NullPointerException.
        return UUID.nameUUIDFromBytes(id.getBytes(StandardCharsets.UTF_8)).toString();
    }

    /**
     * The Data Matrix encodation look-ahead (ISO/IEC 16022, annex P): from {@code startPos}, the mode
     * (0 ASCII, 1 C40, 2 Text, 3 X12, 4 EDIFACT, 5 Base 256) that takes the fewest codewords.
     */
    public static int lookAheadTest(CharSequence msg, int startPos, int currentMode) {
        // Starting counts: from mode 0 the other modes begin at 1, and mode 5 at 1.25; from any
        // other mode every count begins one higher. The current mode's own entry is then reset to
        // 0, so staying in it costs nothing.
        float[] counts = currentMode == 0 ? new float[]{0, 1, 1, 1, 1, 1.25f} : new float[]{1, 2, 2, 2, 2, 2.25f};
        counts[currentMode] = 0;
        for (int processed = 0; ; ) {
            // At the end of the message the rounded counts decide. ASCII wins if it is lowest.
            // Otherwise mode 1 wins when it is lowest, or when the number of modes among 5, 4, 2
            // and 3 sharing the lowest count is not exactly one; if exactly one does, that mode
            // wins. For example, counts rounding to {3,2,2,4,4,3} give 1.
            if (startPos + processed == msg.length()) {
                int[] ints = new int[6];
                int min = minimum(counts, ints);
                if (ints[0] == min) return 0;
                int[] order = {5, 4, 2, 3};
                int found = -1, ties = 0;
                for (int mode : order) {
                    if (ints[mode] == min) { ties++; if (found < 0) found = mode; }
                }
                return ints[1] == min || ties != 1 ? 1 : found;
            }
            char c = msg.charAt(startPos + processed++);
            boolean extended = c > 127;
            // ASCII: a digit adds half a codeword. Any other character first rounds a pending half
            // up, then adds 1, or 2 above 127. For example, '1', '2', 'A' from 0 give 0.5, 1.0,
            // then 2.0.
            counts[0] = c >= '0' && c <= '9' ? counts[0] + 0.5f : (float) Math.ceil(counts[0]) + (extended ? 2 : 1);
            boolean c40 = c == ' ' || c >= '0' && c <= '9' || c >= 'A' && c <= 'Z';
            boolean text = c == ' ' || c >= '0' && c <= '9' || c >= 'a' && c <= 'z';
            boolean x12 = c40 || c == '\r' || c == '*' || c == '>';
            // In modes 1 to 3, a character of the mode's own set costs 2/3 of a codeword; any
            // other costs more, and a character above 127 costs the most. Mode 4 charges 3/4 for
            // characters from space to '^'.
            counts[1] += extended ? 8f / 3 : c40 ? 2f / 3 : 4f / 3;
            counts[2] += extended ? 8f / 3 : text ? 2f / 3 : 4f / 3;
            counts[3] += extended ? 13f / 3 : x12 ? 2f / 3 : 10f / 3;
            counts[4] += extended ? 17f / 4 : c >= ' ' && c <= '^' ? 3f / 4 : 13f / 4;
            // Base 256 costs exactly one codeword per character, whatever the character is.
            counts[5] += 1;
            // No decision is made before four characters have been counted, unless the message
            // ends first.
            if (processed < 4) continue;
            int[] n = new int[6];
            minimum(counts, n);
            // The checks run in a fixed order. ASCII must be strictly lowest. Base 256 wins when
            // it beats ASCII, or when it undercuts all of modes 1 to 4 by more than one. Modes 4,
            // 2 and 3 each need a lead of more than one over every other mode. If no check holds,
            // the loop reads one more character and tests again.
            if (n[0] < n[5] && n[0] < n[1] && n[0] < n[2] && n[0] < n[3] && n[0] < n[4]) return 0;
            if (n[5] < n[0] || n[5] + 1 < Math.min(Math.min(n[1], n[2]), Math.min(n[3], n[4]))) return 5;
            if (n[4] + 1 < Math.min(Math.min(n[5], n[1]), Math.min(Math.min(n[2], n[3]), n[0]))) return 4;
            if (n[2] + 1 < Math.min(Math.min(n[5], n[1]), Math.min(Math.min(n[4], n[3]), n[0]))) return 2;
            if (n[3] + 1 < Math.min(Math.min(n[5], n[1]), Math.min(Math.min(n[4], n[2]), n[0]))) return 3;
            // Mode 1 needs a lead of more than one over modes 0, 2, 4 and 5 only. Against mode 3
            // it only has to be lower, and a tie goes to the scan below. If it is higher than mode
            // 3, the loop goes on reading.
            if (n[1] + 1 < Math.min(Math.min(n[0], n[5]), Math.min(n[4], n[2]))) {
                if (n[1] < n[3]) return 1;
                if (n[1] == n[3]) {
                    // X12 wins a tie when one of its own terminators comes before any other character.
                    for (int p = startPos + processed; p < msg.length(); p++) {
                        char t = msg.charAt(p);
                        if (t == '\r' || t == '*' || t == '>') return 3;
                        // Any character outside mode 1's set ends the scan with mode 1 chosen; a
                        // lowercase letter does this, for example.
                        if (!(t == ' ' || t >= '0' && t <= '9' || t >= 'A' && t <= 'Z')) break;
                    }
                    return 1;
                }
            }
        }
    }

    /** Rounds each count up into {@code ints} and returns the smallest. */
    private static int minimum(float[] counts, int[] ints) {
        // Fills ints as it goes, so callers can compare the rounded counts afterwards; ints needs
        // at least counts.length entries.
        int min = Integer.MAX_VALUE;
        for (int i = 0; i < counts.length; i++) {
            // Rounded up, because a partly used codeword still takes a whole one: 2.67 becomes 3.
            ints[i] = (int) Math.ceil(counts[i]);
            min = Math.min(min, ints[i]);
        }
        return min;
    }
}
