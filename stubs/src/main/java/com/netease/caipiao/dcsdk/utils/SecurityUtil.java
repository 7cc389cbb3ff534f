// Stand-in for the Netease data-collection SDK (dcsdk): Triple DES and Base64 for the KVC
// requests (DESede/ECB/PKCS5Padding; the key's bytes are cut or zero-padded to 24).
package com.netease.caipiao.dcsdk.utils;

import android.util.Base64;

import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class SecurityUtil {

    private SecurityUtil() {
    }

    public static byte[] des3Encrypt(String content, String key, String charset) {
        try {
            return cipher(Cipher.ENCRYPT_MODE, key, charset).doFinal(content.getBytes(charset));
        } catch (Exception e) {
            return null;
        }
    }

    public static String des3Decrypt(byte[] data, String key, String charset) {
        try {
            return new String(cipher(Cipher.DECRYPT_MODE, key, charset).doFinal(data), charset);
        } catch (Exception e) {
            return null;
        }
    }

    public static String base64Encode(byte[] data) {
        return data == null ? null : Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] base64Decode(String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }

    private static Cipher cipher(int mode, String key, String charset) throws Exception {
        Cipher cipher = Cipher.getInstance("DESede/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(Arrays.copyOf(key.getBytes(charset), 24), "DESede"));
        return cipher;
    }
}
