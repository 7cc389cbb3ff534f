/*
 * Converts between raw bytes and hex digits stored as ASCII bytes: encoding doubles the length,
 * decoding halves it and accepts either letter case.
 */
package codec;

/** Hex (base 16) encoding of bytes as ASCII, in lower or upper case; decoding takes either case. */
public final class Base16LowerCodec {
    private final byte[] alphabet;

    public Base16LowerCodec(boolean upperCase) {
        alphabet = (upperCase ? "0123456789ABCDEF" : "0123456789abcdef").getBytes();
    }

    public byte[] encode(byte[] src) {
        byte[] dest = new byte[src.length * 2];
        for (int i = 0; i < src.length; i++) {
            // Each byte gives its high nibble and then its low one; the mask after the shift drops
            // the sign bits, so byte -1 (0xff) encodes as ff or FF.
            dest[2 * i] = alphabet[(src[i] >> 4) & 0xf];
            dest[2 * i + 1] = alphabet[src[i] & 0xf];
        }
        return dest;
    }

    /** Decodes the first length bytes of src, which must be an even number of hex digits. */
    public byte[] decode(int length, byte[] src) {
        // Example: length 5 is rejected before any decoding, and length 4 gives 2 bytes; bytes of
        // src past length are ignored.
        if (length % 2 != 0) {
            throw new IllegalArgumentException("Input is expected to be encoded in multiple of 2 bytes but found: " + length);
        }
        byte[] dest = new byte[length / 2];
        for (int i = 0; i < dest.length; i++) {
            // Two digits make one byte: a and 3 give 10 << 4 | 3 = 163, stored as byte -93.
            dest[i] = (byte) ((digit(src[2 * i]) << 4) | digit(src[2 * i + 1]));
        }
        return dest;
    }

    private static int digit(byte b) {
        // Character.digit gives -1 for anything that is not a hex digit in either case, and that
        // becomes the exception here.
        int value = Character.digit((char) b, 16);
        if (value < 0) {
            throw new IllegalArgumentException("Invalid base 16 character: '" + (char) b + "'");
        }
        return value;
    }
}
