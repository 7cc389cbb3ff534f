/*
 * Hands out byte and char buffers for four numbered slots, each slot with its own minimum size. A
 * request is raised to that minimum. It is served from the slot's stored array if that array is
 * big enough, and otherwise gets a new array. An index outside 0 to 3 throws.
 */
package json.support;

public final class RecyclingBufferPool {
    public static final int[] BYTE_BUFFER_MIN_SIZES = {8000, 8000, 2000, 2000};
    public static final int[] CHAR_BUFFER_MIN_SIZES = {4000, 4000, 200, 200};
    public final byte[][] byteBuffers = new byte[4][];
    public final char[][] charBuffers = new char[4][];

    public final byte[] allocByteBuffer(int i, int i2) {
        int[] iArr = BYTE_BUFFER_MIN_SIZES;
        // Example: allocByteBuffer(2, 500) asks for 2000 bytes, and with slot 2 empty a new
        // byte[2000] comes back.
        if (i2 < iArr[i]) {
            i2 = iArr[i];
        }
        byte[][] bArr = this.byteBuffers;
        byte[] bArr2 = bArr[i];
        if (bArr2 == null || bArr2.length < i2) {
            bArr2 = new byte[i2];
        } else {
            // Emptying the slot means the stored array goes to one caller only.
            bArr[i] = null;
        }
        return bArr2;
    }

    public final char[] allocCharBuffer(int i, int i2) {
        int[] iArr = CHAR_BUFFER_MIN_SIZES;
        if (i2 < iArr[i]) {
            i2 = iArr[i];
        }
        char[][] cArr = this.charBuffers;
        char[] cArr2 = cArr[i];
        if (cArr2 == null || cArr2.length < i2) {
            cArr2 = new char[i2];
        } else {
            cArr[i] = null;
        }
        return cArr2;
    }
}
