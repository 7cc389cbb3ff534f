/*
 * Holds the message, the read position pos and the codewords written so far, and every mode
 * encoder works on this one object. An encoder reads getCurrentChar while hasMoreCharacters holds,
 * appends codewords with writeCodeword, and sets newEncoding to hand over to another mode.
 * updateSymbolInfo keeps symbolInfo at the smallest square symbol that fits a given codeword
 * count, and it only ever grows.
 */
package datamatrix;

/** The state of one Data Matrix encoding: the message, the position in it and the codewords written. */
public final class EncoderContext {
    /** The data capacities of the square ECC 200 symbols, smallest first. */
    private static final int[] DATA_CAPACITIES = {3, 5, 8, 12, 18, 22, 30, 36, 44, 62, 86, 114, 144, 174, 204, 280,
            368, 456, 576, 696, 816, 1050, 1304, 1558};

    /** A symbol size, by the codewords of data it holds. */
    public static final class SymbolInfo {
        public final int dataCapacity;

        SymbolInfo(int dataCapacity) {
            this.dataCapacity = dataCapacity;
        }
    }

    public final String msg;
    public final StringBuilder codewords;
    public int pos;
    /** The encodation mode to switch to next, or -1 to stay. */
    public int newEncoding = -1;
    /** The smallest symbol that holds the codewords so far, or null when not yet chosen. */
    public SymbolInfo symbolInfo;

    public EncoderContext(String msg) {
        this.msg = msg;
        // Sized to the message length as a first guess; the builder grows if more codewords are
        // written.
        this.codewords = new StringBuilder(msg.length());
    }

    public char getCurrentChar() {
        // Throws when pos is at or past the end, so callers check hasMoreCharacters first.
        return msg.charAt(pos);
    }

    public boolean hasMoreCharacters() {
        return pos < msg.length();
    }

    public void writeCodeword(char codeword) {
        codewords.append(codeword);
    }

    public int getCodewordCount() {
        // Each codeword is one char, so the count is the builder's length.
        return codewords.length();
    }

    /** Picks the smallest symbol that holds len codewords, unless the current one already does. */
    public void updateSymbolInfo(int len) {
        // A chosen symbol is never shrunk: while the count still fits, it stays, so a symbol of
        // capacity 12 is kept for a len of 10.
        if (symbolInfo != null && len <= symbolInfo.dataCapacity) {
            return;
        }
        // Takes the first fit, starting from the smallest, so a len of 9 skips 3, 5 and 8 and
        // picks 12.
        for (int capacity : DATA_CAPACITIES) {
            if (capacity >= len) {
                symbolInfo = new SymbolInfo(capacity);
                return;
            }
        }
        // More than 1558 codewords fits no symbol in the table.
        throw new IllegalArgumentException("Can't find a symbol arrangement that matches the message. Data codewords: " + len);
    }
}
