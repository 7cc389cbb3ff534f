/*
 * Finds an APK's channel JSON by locating the ZIP end-of-central-directory record, then the
 * signing block stored just before the central directory. The block's footer gives its size and
 * magic, and its ID-value pairs are scanned for CHANNEL_BLOCK_ID, whose value is decoded as UTF-8.
 * Any missing structure, bad length or I/O error yields null instead of an exception.
 */
package apk;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

/** Reads the channel JSON that the build writes into an APK's signing block. */
public final class FileUtils {
    /** The signing block entry that holds the channel JSON. */
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final int EOCD_SIZE = 22;
    private static final long MAGIC_LO = 0x20676953204b5041L; // "APK Sig "
    private static final long MAGIC_HI = 0x3234206b636f6c42L; // "Block 42"

    private FileUtils() {
    }

    /** The channel JSON of the APK, or null when it has none or cannot be read. */
    public static String readChannelJson(File apk) {
        try (RandomAccessFile file = new RandomAccessFile(apk, "r")) {
            long centralDirOffset = findCentralDirectoryOffset(file);
            // The smallest signing block is 32 bytes, an 8-byte leading size plus the 24-byte
            // footer, so a central directory starting earlier cannot follow one.
            if (centralDirOffset < 32) {
                return null;
            }
            // The signing block ends just before the central directory with its size and magic.
            ByteBuffer footer = read(file, centralDirOffset - 24, 24);
            if (footer.getLong(8) != MAGIC_LO || footer.getLong(16) != MAGIC_HI) {
                return null;
            }
            long blockSize = footer.getLong(0);
            // The size counts everything after the leading 8-byte field: with the central
            // directory at 10000 and a size of 4096 the block starts at 5896, and its pairs run
            // from 5904 for 4072 bytes, ending where the footer starts at 9976.
            long blockStart = centralDirOffset - blockSize - 8;
            if (blockSize < 24 || blockStart < 0 || blockSize > Integer.MAX_VALUE) {
                return null;
            }
            // ID-value pairs follow the leading size: each a long length, an int id and the value.
            ByteBuffer pairs = read(file, blockStart + 8, (int) (blockSize - 24));
            while (pairs.remaining() >= 12) {
                long length = pairs.getLong();
                // length covers the 4-byte id plus the value, so below 4 there is no id and above
                // the bytes left the pair would run past the block.
                if (length < 4 || length > pairs.remaining()) {
                    return null;
                }
                int id = pairs.getInt();
                byte[] value = new byte[(int) length - 4];
                pairs.get(value);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(value, StandardCharsets.UTF_8);
                }
            }
            return null;
        } catch (IOException e) {
            return null;
        }
    }

    /** Finds the end-of-central-directory record, allowing for a trailing comment. */
    private static long findCentralDirectoryOffset(RandomAccessFile file) throws IOException {
        long length = file.length();
        if (length < EOCD_SIZE) {
            return -1;
        }
        // A ZIP comment is at most 0xffff bytes, so the record must start within the last 22 +
        // 65535 bytes.
        int searchSize = (int) Math.min(length, EOCD_SIZE + 0xffff);
        ByteBuffer tail = read(file, length - searchSize, searchSize);
        for (int i = searchSize - EOCD_SIZE; i >= 0; i--) {
            // Scanning back from the latest possible start, a candidate counts only when its
            // comment-length field equals the bytes after the record, so matching bytes inside a
            // comment are not taken for the record.
            if (tail.getInt(i) == 0x06054b50 && (tail.getShort(i + 20) & 0xffff) == searchSize - EOCD_SIZE - i) {
                // The offset sits at byte 16 of the record and is read as unsigned 32 bits.
                return tail.getInt(i + 16) & 0xffffffffL;
            }
        }
        return -1;
    }

    private static ByteBuffer read(RandomAccessFile file, long offset, int size) throws IOException {
        byte[] bytes = new byte[size];
        file.seek(offset);
        file.readFully(bytes);
        // Little-endian, the byte order of ZIP fields and of the signing block.
        return ByteBuffer.wrap(bytes).order(ByteOrder.LITTLE_ENDIAN);
    }
}
