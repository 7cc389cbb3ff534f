/*
 * Helpers that hex-encode a message digest of a string and read an InputStream fully into memory.
 * hash is an alias for digestToHex.
 */
package com.fentedex.common.push;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Locale;

public final class HashUtils {
    public static final char[] HEX_DIGITS = {};

    static {
        new SimpleDateFormat("", Locale.US);
    }

    /**
     * Digests the UTF-8 bytes and emits two table lookups per byte, high nibble first. For
     * example, byte 0xA7 gives indexes 10 and 7. The result is lowercased, and any exception
     * returns the input unchanged.
     */
    public static String digestToHex(String str) {
        try {
            MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.reset();
            messageDigest.update(str.getBytes("UTF-8"));
            byte[] digest = messageDigest.digest();
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (int i = 0; i < digest.length; i++) {
                sb.append(HEX_DIGITS[(digest[i] & 240) >>> 4]);
                sb.append(HEX_DIGITS[digest[i] & 15]);
            }
            return sb.toString().toLowerCase();
        } catch (Exception e) {
            e.printStackTrace();
            return str;
        }
    }

    /**
     * Reads in 512-byte chunks until read returns 0 or -1. A null stream, or any IOException,
     * yields null, and partial data is discarded. The stream is not closed here.
     */
    public static byte[] readBytes(InputStream inputStream) {
        if (inputStream == null) {
            return null;
        }
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[512];
        while (true) {
            try {
                int read = inputStream.read(buffer, 0, 512);
                if (read <= 0) {
                    break;
                }
                byteArrayOutputStream.write(buffer, 0, read);
            } catch (IOException e) {
                return null;
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    public static String hash(String str) {
        return digestToHex(str);
    }
}
