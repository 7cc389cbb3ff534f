/*
 * Byte-buffer helpers. mapFile maps a whole file read-only. readToBuffer drains a stream into a
 * direct buffer, borrowing one shared scratch array when it is free. toByteArray turns a buffer
 * back into an array, sharing the backing array when it covers it exactly. ByteBufferInputStream
 * reads a buffer as a stream by moving that buffer's own position.
 */
package app.pool;

import androidx.annotation.NonNull;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.concurrent.atomic.AtomicReference;

public final class BufferUtils
{
    /**
     * Holds at most one spare 16 KB read array. It is null while a reader has it checked out, so
     * two readers never share it.
     */
    public static final AtomicReference<byte[]> bufferCache = new AtomicReference<>();

    /**
     * The mapping stays valid after the channel and file are closed, so both can be closed in
     * finally. load() pulls the pages into memory before returning.
     */
    public static MappedByteBuffer mapFile(File file) throws IOException
    {
        RandomAccessFile randomAccessFile = null;
        FileChannel channel = null;
        try
        {
            //noinspection resource
            randomAccessFile = new RandomAccessFile(file, "r");
            channel = randomAccessFile.getChannel();
            return channel.map(FileChannel.MapMode.READ_ONLY, 0L, file.length()).load();
        }
        finally
        {
            // Close errors are swallowed so they cannot hide the mapped result or an exception
            // thrown while mapping.
            if (channel != null)
            {
                try
                {
                    channel.close();
                }
                catch (IOException ignored)
                {
                }
            }

            if (randomAccessFile != null)
            {
                try
                {
                    randomAccessFile.close();
                }
                catch (IOException ignored)
                {
                }
            }
        }
    }

    @NonNull
    public static ByteBuffer readToBuffer(InputStream is) throws IOException
    {
        // The output stream grows past 16384 bytes as needed, so input of any length is accepted.
        ByteArrayOutputStream os = new ByteArrayOutputStream(16384);

        // Reuse the shared read buffer when it is free, otherwise allocate a new one
        byte[] buffer = bufferCache.getAndSet(null);
        // getAndSet(null) claims the cached array atomically. A concurrent caller finds null and
        // allocates its own array instead.
        if (buffer == null)
        {
            buffer = new byte[16384];
        }

        int read;
        while ((read = is.read(buffer)) >= 0)
        {
            os.write(buffer, 0, read);
        }

        // The array goes back to the cache only after the loop ends normally; that array may be
        // one this call allocated itself.
        bufferCache.set(buffer);
        byte[] bytes = os.toByteArray();
        // A direct buffer of exactly the byte count; for example, 40000 bytes read gives capacity
        // 40000. Rewinding to 0 lets the reader see every byte from the start.
        ByteBuffer result = ByteBuffer.allocateDirect(bytes.length);
        result.put(bytes);
        ((Buffer) result).position(0);
        return result;
    }

    /**
     * Returns the backing array itself, with no copy, only for a writable array-backed buffer
     * whose array offset is 0 and whose limit equals the array length. Any other buffer is copied
     * from index 0 up to its limit.
     */
    public static byte[] toByteArray(ByteBuffer buffer)
    {
        ArrayRange range = null;
        if (!buffer.isReadOnly() && buffer.hasArray())
        {
            range = new ArrayRange(buffer.array(), buffer.arrayOffset(), buffer.limit());
        }

        if (range != null && range.offset == 0 && range.offset + range.limit == range.bytes.length)
        {
            return buffer.array();
        }
        else
        {
            // Reading through a read-only view moves only the view's position, so the caller's
            // buffer keeps its position.
            ByteBuffer readOnly = buffer.asReadOnlyBuffer();
            byte[] result = new byte[readOnly.limit()];
            ((Buffer) readOnly).position(0);
            readOnly.get(result);
            return result;
        }
    }

    /**
     * Every read, skip and reset moves the wrapped buffer's own position, so the stream and any
     * other holder of the buffer share one cursor.
     */
    public static final class ByteBufferInputStream extends InputStream
    {
        public final ByteBuffer buffer;
        public int markPosition = -1;

        public ByteBufferInputStream(ByteBuffer buffer)
        {
            this.buffer = buffer;
        }

        @Override
        public int read() throws IOException
        {
            if (!buffer.hasRemaining())
            {
                return -1;
            }
            // Masking turns a signed byte into 0..255; for example, byte -1 becomes 255, which
            // keeps it distinct from the end-of-stream value -1.
            return buffer.get() & 0xFF;
        }

        @Override
        public synchronized void mark(int readLimit)
        {
            // readLimit is ignored: the mark stays valid no matter how far reading goes.
            markPosition = buffer.position();
        }

        @Override
        public boolean markSupported()
        {
            return true;
        }

        @Override
        public synchronized void reset() throws IOException
        {
            // reset() before any mark() throws rather than jumping to position -1.
            if (markPosition == -1)
            {
                throw new IOException("Cannot reset to unset mark position");
            }
            ((Buffer) buffer).position(markPosition);
        }

        @Override
        public long skip(long byteCount) throws IOException
        {
            if (!buffer.hasRemaining())
            {
                return -1;
            }
            // Clamped to what remains; with 10 bytes left, skip(25) moves 10 and returns 10. With
            // nothing left it returns -1 instead of 0.
            long toSkip = Math.min(byteCount, buffer.remaining());
            ((Buffer) buffer).position((int) (buffer.position() + toSkip));
            return toSkip;
        }

        @Override
        public int read(@NonNull byte[] destination, int offset, int byteCount) throws IOException
        {
            if (!buffer.hasRemaining())
            {
                return -1;
            }
            // Copies at most the remaining bytes; with 5 left, a request for 8 copies 5 and
            // returns 5.
            byteCount = Math.min(byteCount, buffer.remaining());
            buffer.get(destination, offset, byteCount);
            return byteCount;
        }

        @Override
        public int available() throws IOException
        {
            // Reports the exact unread count, since the whole buffer is already in memory.
            return buffer.remaining();
        }
    }

    /**
     * A class holding an array and a range within that array.
     */
    public static final class ArrayRange
    {
        /**
         * The backing array.
         */
        public final byte[] bytes;
        /**
         * The start value of the range.
         */
        public final int offset;
        /**
         * Non-inclusive end value of the range.
         */
        public final int limit;

        public ArrayRange(byte[] bytes, int offset, int limit)
        {
            this.bytes = bytes;
            this.offset = offset;
            this.limit = limit;
        }
    }
}
