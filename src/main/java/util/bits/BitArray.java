/*
 * A growable sequence of bits packed into an int array, 32 per word, with bit i stored at position
 * i mod 32 of word i/32. Bits are appended through pushBit and pushBits, which grow the storage as
 * needed, and read back with getBit, while bitCount marks how many bits are in use.
 */
package util.bits;

import java.util.Arrays;

public final class BitArray implements Cloneable {

    public int[] bits;
    public int bitCount;

    public BitArray() {
        bitCount = 0;
        bits = new int[1];
    }

    public BitArray(int[] bits, int bitCount) {
        this.bits = bits;
        this.bitCount = bitCount;
    }

    public boolean getBit(int i) {
        // There is no check against bitCount: reading past it returns whatever the backing word
        // holds, and past the array it throws ArrayIndexOutOfBoundsException.
        return (bits[i / 32] & (1 << (i & 0x1F))) != 0;
    }

    public void pushBit(boolean bit) {
        ensureCapacity(bitCount + 1);
        if (bit) {
            bits[bitCount / 32] |= 1 << (bitCount & 0x1F);
        }
        bitCount++;
    }

    public void pushBits(int value, int numBits) {
        if (numBits < 0 || numBits > 32) {
            throw new IllegalArgumentException("Num bits must be between 0 and 32");
        }
        ensureCapacity(bitCount + numBits);
        for (int numBitsLeft = numBits; numBitsLeft > 0; numBitsLeft--) {
            // Appends the low numBits of value from the most significant down, so pushBits(5, 3)
            // pushes true, false, true.
            pushBit(((value >> (numBitsLeft - 1)) & 0x01) == 1);
        }
    }

    public void ensureCapacity(int size) {
        if (size > bits.length << 5) {
            // Grows to exactly enough words; for size 33 that is (33+31)/32 = 2.
            int[] newBits = new int[(size + 31) / 32];
            System.arraycopy(bits, 0, newBits, 0, bits.length);
            this.bits = newBits;
        }
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof BitArray)) {
            return false;
        }
        BitArray other = (BitArray) o;
        // Equality also needs backing arrays of the same length, not just the same bits.
        return bitCount == other.bitCount && Arrays.equals(bits, other.bits);
    }

    @Override
    public int hashCode() {
        return 31 * bitCount + Arrays.hashCode(bits);
    }

    @Override
    public Object clone() throws CloneNotSupportedException {
        return new BitArray(bits.clone(), bitCount);
    }

    @Override
    public String toString() {
        StringBuilder result = new StringBuilder(bitCount + bitCount / 8 + 1);
        for (int i = 0; i < bitCount; i++) {
            if ((i & 0x07) == 0) {
                result.append(' ');
            }
            result.append(getBit(i) ? 'X' : '.');
        }
        return result.toString();
    }

}
