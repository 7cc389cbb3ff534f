/*
 * Produces hex digests of a file's bytes or of a string's UTF-8 bytes, and the three named
 * wrappers only forward to these two methods. On failure the file digest returns null and the
 * string digest returns an empty result, so neither throws.
 */
package com.fentedex.common.utils;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileInputStream;
import java.math.BigInteger;
import java.security.MessageDigest;

public final class PasswordEncryptUtils {
    public final static char[] HEX_DIGITS = {};

    /**
     * 对文件内容进行摘要
     *
     * @param file 文件
     * @return 文件摘要
     */
    public static String digestFile(File file) {
        // A missing path or a directory returns null before anything is read.
        if (!file.isFile()) {
            return null;
        }
        MessageDigest digest;
        FileInputStream in;
        byte[] buffer = new byte[1024];
        int len;
        try {
            digest = MessageDigest.getInstance("");
            in = new FileInputStream(file);
            // Reads 1024-byte chunks and feeds only the len bytes actually read, so a short last
            // chunk adds no stale bytes.
            while ((len = in.read(buffer, 0, 1024)) != -1) {
                digest.update(buffer, 0, len);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
        // BigInteger(1, …) treats the digest as positive, and a width of twice the digest length
        // zero-pads it: a 16-byte digest is formatted with "%032x", which keeps leading zero
        // bytes.
        return String.format("%0" + digest.getDigestLength() * 2 + "x", new BigInteger(1, digest.digest()));
    }

    /**
     * 计算字符串摘要
     *
     * @param src 原字符串
     */
    public static String digestString(@NonNull String src) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("");
            messageDigest.update(src.getBytes("UTF-8"));
            byte[] digest = messageDigest.digest();
            final StringBuilder builder = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Each byte splits into two indices from 0 to 15, so 0xA7 gives high 10 and low 7;
                // masking before the unsigned shift keeps the sign bit out of the high index.
                int high = ((b & 0xf0) >>> 4);
                builder.append(HEX_DIGITS[high]);
                int low = (b & 0x0f);
                builder.append(HEX_DIGITS[low]);
            }
            return builder.toString();
        } catch (Exception e) {
            return "";
        }
    }

    public static String encrypt(@NonNull String src) {
        return digestString(src);
    }

    public static String encryptChecksum(File file) {
        return digestFile(file);
    }

    public static String fileHash(File file) {
        return digestFile(file);
    }
}
