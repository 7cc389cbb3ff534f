/*
 * Reads characters from a StringReader through a fixed window held in charBuf, and hands out
 * tokens, lookahead checks and single characters to a parser. Each reading method first calls
 * fillBuffer, which slides the window forward once bufPos passes bufferUp. Positions in charBuf
 * are therefore relative, and bufferOffset tracks where the window starts in the whole input.
 * Substrings go through cacheString so that short repeated text reuses earlier String objects. End
 * of input is reached when bufPos reaches bufLength, and single-character reads then return 65535.
 */
package markup.parse;

import com.google.android.gms.iid.DensityUtils;

import java.io.IOException;
import java.io.Reader;
import java.io.StringReader;
import java.util.Arrays;

import org.jsoup.UncheckedIOException;

public final class CharacterReader {
    /**
     * Count of valid characters in charBuf from the last successful read, which can be less than
     * the array length near the end of input.
     */
    public int bufLength;
    public final char[] charBuf;
    /**
     * Reset to 0 together with bufPos on each refill.
     */
    public int markPos;
    public final Reader reader;
    /**
     * Absolute position in the input of charBuf[0]; each refill adds the number of chars consumed
     * from the old window.
     */
    public int bufferOffset = 0;
    public int bufPos = 0;
    /**
     * Refill threshold: once bufPos reaches this index, the next fillBuffer slides the window. It
     * starts at 0, so the constructor's first fillBuffer always reads.
     */
    public int bufferUp = 0;
    /**
     * Has 512 slots, a power of two, so cacheString can pick a slot with a bit mask.
     */
    public final String[] stringCache = new String[512];

    public CharacterReader(StringReader stringReader, int bufferSize) {
        // The reader must support mark, because fillBuffer marks, reads ahead and resets to keep
        // the reader at the window start.
        DensityUtils.isTrue(stringReader.markSupported());
        this.reader = stringReader;
        // Windows larger than 32768 chars are cut to 32768, the same limit that fillBuffer passes
        // to mark.
        if (bufferSize > 32768) {
            bufferSize = 32768;
        }
        this.charBuf = new char[bufferSize];
        fillBuffer();
    }

    // Short sequences are shared through a small cache indexed by a hash of their chars
    public static String cacheString(char[] chars, String[] cache, int start, int count) {
        int matched;
        // Strings longer than 12 chars are built fresh and never cached.
        if (count > 12) {
            return new String(chars, start, count);
        }
        if (count < 1) {
            return "";
        }
        // Uses the same polynomial as String.hashCode; for example, "ab" gives 97*31+98 = 3105.
        int hash = 0;
        for (int offset = 0; offset < count; offset++) {
            hash = (hash * 31) + chars[start + offset];
        }
        // The mask keeps the low 9 bits for a 512-slot cache: 3105 & 511 = 33, so "ab" lands in
        // slot 33.
        int index = (cache.length - 1) & hash;
        String cached = cache[index];
        if (cached == null) {
            String created = new String(chars, start, count);
            cache[index] = created;
            return created;
        } else if (count == cached.length()) {
            int offset = 0;
            while (true) {
                if (offset >= count) {
                    matched = 1;
                    break;
                }
                if (!(chars[start + offset] != cached.charAt(offset))) {
                    offset++;
                } else {
                    matched = 0;
                    break;
                }
            }
            if (matched != 0) {
                return cached;
            }
            // A slot holds one string, so a different text that collides replaces it and the
            // latest entry wins.
            String created = new String(chars, start, count);
            cache[index] = created;
            return created;
        } else {
            String created = new String(chars, start, count);
            cache[index] = created;
            return created;
        }
    }

    // Refills the buffer from the reader once the position has passed the split point
    public final void fillBuffer() {
        int read;
        if (this.bufPos >= this.bufferUp) {
            try {
                // The reader sits at the start of the current window, so skipping bufPos chars
                // moves it to the first unconsumed char.
                reader.skip(this.bufPos);
                // Marking before the read and resetting after it leave the reader at the new
                // window start, which the next skip depends on.
                reader.mark(32768);
                read = reader.read(this.charBuf);
                reader.reset();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        } else {
            read = -1;
        }
        // At end of input read is -1 and every field stays as it was, so bufPos can move on to
        // bufLength and the reader reports empty.
        if (read != -1) {
            this.bufLength = read;
            this.bufferOffset += this.bufPos;
            this.bufPos = 0;
            this.markPos = 0;
            // Example: a full 32768-char read sets bufferUp to 24576, so at least 8192 chars of
            // lookahead stay buffered until the next slide; a shorter read uses its own length.
            this.bufferUp = read > 24576 ? 24576 : read;
        }
    }

    public final char consume() {
        fillBuffer();
        // Past the end it returns 65535 but still advances bufPos.
        char c = this.bufPos >= this.bufLength ? (char) 65535 : this.charBuf[this.bufPos];
        this.bufPos++;
        return c;
    }

    public final String consumeLetterSequence() {
        fillBuffer();
        int start = this.bufPos;
        while (this.bufPos < this.bufLength) {
            char c = this.charBuf[this.bufPos];
            // ASCII letters are tested first, and other chars fall back to Character.isLetter, so
            // letters of any script continue the sequence.
            if ((c < 'A' || c > 'Z') && ((c < 'a' || c > 'z') && !Character.isLetter(c))) {
                break;
            }
            this.bufPos++;
        }
        return cacheString(this.charBuf, this.stringCache, start, this.bufPos - start);
    }

    public final String consumeTo(char c) {
        int offset;
        fillBuffer();
        int start = this.bufPos;
        int length = this.bufLength;
        char[] buf = this.charBuf;
        int pos = start;
        while (true) {
            if (pos >= length) {
                offset = -1;
                break;
            } else if (c == buf[pos]) {
                // The offset is relative to bufPos, so it equals the length of the text before c.
                offset = pos - this.bufPos;
                break;
            } else {
                pos++;
            }
        }
        String[] cache = this.stringCache;
        if (offset != -1) {
            String consumed = cacheString(this.charBuf, cache, this.bufPos, offset);
            // Leaves bufPos on c itself; the caller consumes c separately.
            this.bufPos = offset + this.bufPos;
            return consumed;
        }
        // If c is not in the buffered window, the rest of the window is returned and bufPos moves
        // to its end.
        fillBuffer();
        String remainder = cacheString(this.charBuf, cache, this.bufPos, this.bufLength - this.bufPos);
        this.bufPos = this.bufLength;
        return remainder;
    }

    public final String consumeToAny(char... chars) {
        fillBuffer();
        int start = this.bufPos;
        int length = this.bufLength;
        char[] buf = this.charBuf;
        while (this.bufPos < length) {
            // Checks every wanted char at each position, so the cost is the number of chars times
            // the length of text scanned.
            for (char c : chars) {
                if (buf[this.bufPos] == c) {
                    // Stops with bufPos on the matching char, and returns "" if that char was the
                    // first one.
                    return this.bufPos > start ? cacheString(this.charBuf, this.stringCache, start, this.bufPos - start) : "";
                }
            }
            this.bufPos++;
        }
        if (this.bufPos > start) {
            return cacheString(this.charBuf, this.stringCache, start, this.bufPos - start);
        }
        return "";
    }

    public final String consumeToAnySorted(char... chars) {
        fillBuffer();
        int start = this.bufPos;
        int length = this.bufLength;
        char[] buf = this.charBuf;
        // Arrays.binarySearch requires chars sorted ascending.
        while (this.bufPos < length && Arrays.binarySearch(chars, buf[this.bufPos]) < 0) {
            this.bufPos++;
        }
        return this.bufPos > start ? cacheString(this.charBuf, this.stringCache, start, this.bufPos - start) : "";
    }

    public final char current() {
        fillBuffer();
        // Returns 65535 at end of input, as consume does, but does not move.
        return this.bufPos >= this.bufLength ? (char) 65535 : this.charBuf[this.bufPos];
    }

    public final boolean isEmpty() {
        fillBuffer();
        return this.bufPos >= this.bufLength;
    }

    public final boolean matchConsume(String seq) {
        boolean matched;
        fillBuffer();
        fillBuffer();
        int length = seq.length();
        // Only buffered chars are compared, so a sequence longer than what is left in the window
        // never matches.
        if (length > this.bufLength - this.bufPos) {
            matched = false;
        } else {
            matched = true;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (!(seq.charAt(i) != this.charBuf[this.bufPos + i])) {
                    i++;
                } else {
                    matched = false;
                    break;
                }
            }
        }
        if (!matched) {
            return false;
        }
        // The position moves past seq only on a full match; a failed match leaves it unchanged.
        this.bufPos = seq.length() + this.bufPos;
        return true;
    }

    public final boolean matchConsumeIgnoreCase(String seq) {
        boolean matched;
        fillBuffer();
        int length = seq.length();
        if (length > this.bufLength - this.bufPos) {
            matched = false;
        } else {
            matched = true;
            int i = 0;
            while (true) {
                if (i >= length) {
                    break;
                } else if (!(Character.toUpperCase(seq.charAt(i)) != Character.toUpperCase(this.charBuf[this.bufPos + i]))) {
                    i++;
                } else {
                    matched = false;
                    break;
                }
            }
        }
        if (!matched) {
            return false;
        }
        this.bufPos = seq.length() + this.bufPos;
        return true;
    }

    public final boolean matchesAny(char... chars) {
        // isEmpty also refills, so the index read below is within bufLength.
        if (isEmpty()) {
            return false;
        }
        fillBuffer();
        char c = this.charBuf[this.bufPos];
        for (char candidate : chars) {
            if (candidate == c) {
                return true;
            }
        }
        return false;
    }

    public final boolean matchesLetter() {
        if (isEmpty()) {
            return false;
        }
        // Uses the same letter test as consumeLetterSequence, without consuming.
        char c = this.charBuf[this.bufPos];
        return (c >= 'A' && c <= 'Z') || (c >= 'a' && c <= 'z') || Character.isLetter(c);
    }

    public final int nextIndexOf(String seq) {
        char c;
        fillBuffer();
        // seq must be non-empty, since charAt(0) throws on "".
        char startChar = seq.charAt(0);
        char[] buf = this.charBuf;
        int offset = this.bufPos;
        while (offset < this.bufLength) {
            if (startChar != buf[offset]) {
                // Skips quickly to the next occurrence of seq's first char before comparing the
                // rest.
                do {
                    offset++;
                    if (offset >= this.bufLength) {
                        break;
                    }
                    c = buf[offset];
                } while (startChar != c);
            }
            int next = offset + 1;
            // Example: with window "xxab", bufPos 0 and seq "ab", offset stops at 2, next is 3 and
            // last is 4; buf[3] matches seq[1], pos reaches 4, and 2 is returned as the distance
            // from bufPos.
            int last = (seq.length() + next) - 1;
            // The check last <= bufLength keeps the comparison inside the window, so a match
            // crossing the window end is not found.
            if (offset < this.bufLength && last <= this.bufLength) {
                int pos = next;
                int seqIndex = 1;
                while (pos < last && seq.charAt(seqIndex) == buf[pos]) {
                    pos++;
                    seqIndex++;
                }
                if (pos == last) {
                    return offset - this.bufPos;
                }
            }
            offset = next;
        }
        // Returns -1 when seq is not in the buffered window; bufPos is never moved.
        return -1;
    }

    public final void advance() {
        // Moves one char forward with no refill and no bounds check.
        this.bufPos++;
    }

    public final boolean matches(char c) {
        return !isEmpty() && this.charBuf[this.bufPos] == c;
    }

    public final void unconsume() {
        // Steps back one char with no bounds check.
        this.bufPos--;
    }

    @Override
    public final String toString() {
        // Shows only the buffered chars left in the window, not the whole remaining input.
        return new String(this.charBuf, this.bufPos, this.bufLength - this.bufPos);
    }
}
