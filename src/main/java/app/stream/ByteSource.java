package app.stream;

import android.support.v4.media.StringJoins;

import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;

/**
 * Reads bytes from either an underlying {@link InputStream} or a fixed byte array.
 */
public interface ByteSource
{
    class StreamByteSource implements ByteSource
    {
        public final InputStream stream;
        public final byte[] buffer;
        public final int startPos;

        /**
         * Index of next byte to return from the buffer. If ever equal to
         * <code>limit</code>, we need to try to load more bytes.
         */
        public int position;

        /**
         * Offset of byte after last valid byte in buffer
         */
        public int limit;

        /**
         * Array mode with no stream: only bytes from start to start+length are readable. Start 4
         * and length 10 give limit 14.
         */
        public StreamByteSource(byte[] bytes, int start, int length) {
            stream = null;
            buffer = bytes;
            position = start;
            startPos = start;
            limit = start + length;
        }

        /**
         * Stream mode starts empty and appends reads to the buffer without reusing it, so at most
         * buffer.length bytes can ever be read.
         */
        public StreamByteSource(InputStream in, byte[] buffer) {
            this.stream = in;
            this.buffer = buffer;
            startPos = 0;
            position = 0;
            limit = 0;
        }

        /**
         * True if unread bytes remain or at least one more byte was loaded. False with no stream,
         * a full buffer or end of stream.
         */
        public final boolean fillBuffer() throws IOException
        {
            if (position < limit) {
                return true;
            }
            if (stream == null) {
                return false;
            }
            // Room left after position. Earlier bytes stay in the buffer, so a full buffer ends
            // reading.
            int amount = buffer.length - position;
            if (amount < 1) {
                return false;
            }
            int count = stream.read(buffer, position, amount);
            // A read of 0 or -1 is treated as the end.
            if (count <= 0) {
                return false;
            }
            limit += count;
            return true;
        }

        public final byte readByte() throws IOException
        {
            if ((position >= limit) && !fillBuffer()) {
                // The message gives the bytes consumed so far and the buffer size.
                throw new EOFException(StringJoins.appendAndJoin(new StringBuilder("Failed auto-detect: could not read more than ")
                        .append(position).append(" bytes (max buffer size: "), buffer.length, ")"));
            }
            return buffer[position++];
        }
    }

}
