/*
 * Encodes a latitude and longitude as a geohash by repeated bisection. The bits alternate,
 * starting with longitude, and each bit records whether the value fell in the upper half of the
 * current range. The finished bits are left-aligned in a 64-bit long, so toBase32String can read
 * five at a time from the top and map each group through the geohash alphabet.
 */
package geo;

import java.util.HashMap;

public final class GeoHash {
    public long bits = 0;
    public byte bitCount = 0;

    public static final char[] BASE32_CHARS = {
            '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', // 0-9
            'b', 'c', 'd', 'e', 'f', 'g', 'h', 'j', 'k',      // 10-18
            'm', 'n', 'p', 'q', 'r', 's', 't', 'u', 'v',      // 19-27
            'w', 'x', 'y', 'z'                                 // 28-31
    };

    /**
     * Reverse lookup from an alphabet character to its 5-bit value, filled by the static block
     * below.
     */
    public static final HashMap CHAR_INDEX = new HashMap();

    static {
        for (int i = 0; i < BASE32_CHARS.length; i++) {
            CHAR_INDEX.put(BASE32_CHARS[i], i);
        }
    }

    public GeoHash(int totalBits, double latitude, double longitude) {
        // A long holds at most 64 bits, so any larger request is capped there.
        totalBits = Math.min(totalBits, 64);
        double[] latRange = {-90.0, 90.0};
        double[] lonRange = {-180.0, 180.0};

        // Steps alternate, and the first step refines longitude. A longitude of 100 in [-180, 180]
        // has midpoint 0, so it emits 1 and narrows the range to [0, 180].
        for (boolean isEven = true; bitCount < totalBits; isEven = !isEven) {
            refine(isEven ? longitude : latitude, isEven ? lonRange : latRange);
        }

        // Moves the bits to the top of the long. For 10 bits the shift is 54, which leaves the
        // first bit at position 63.
        bits <<= 64 - totalBits;
    }

    public void refine(double value, double[] range) {
        double mid = (range[0] + range[1]) / 2.0;
        // A value exactly at the midpoint goes to the upper half and emits 1.
        if (value >= mid) {
            bits = (bits << 1) | 1;
            bitCount++;
            range[0] = mid;
        } else {
            bits <<= 1;
            bitCount++;
            range[1] = mid;
        }
    }

    public String toBase32String() {
        if (bitCount % 5 != 0) {
            throw new IllegalStateException(
                    "Cannot convert a geohash to base32 if the precision is not a multiple of 5.");
        }

        StringBuilder buf = new StringBuilder();
        // Masks the top five bits. Shifting right by 59 turns them into an index from 0 to 31.
        long firstFiveBitsMask = 0xf800000000000000L;
        long tmpBits = bits;
        // The check above guarantees a multiple of 5, so the ceiling is exact: 10 bits give 2
        // characters.
        int iterations = (int) Math.ceil(bitCount / 5.0);

        for (int i = 0; i < iterations; i++) {
            int pointer = (int) ((tmpBits & firstFiveBitsMask) >>> 59);
            buf.append(BASE32_CHARS[pointer]);
            tmpBits <<= 5;
        }
        return buf.toString();
    }
}
