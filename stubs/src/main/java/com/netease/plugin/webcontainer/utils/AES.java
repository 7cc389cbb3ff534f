// Stand-in for the Netease web-container SDK: AES for settings it stores encrypted
// (AES/ECB/PKCS5Padding; the key is the 16-byte MD5 of the setting's name).
package com.netease.plugin.webcontainer.utils;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class AES {

    private AES() {
    }

    public static byte[] encrypt(byte[] key, byte[] data) throws Exception {
        return cipher(Cipher.ENCRYPT_MODE, key).doFinal(data);
    }

    public static byte[] decrypt(byte[] key, byte[] data) throws Exception {
        return cipher(Cipher.DECRYPT_MODE, key).doFinal(data);
    }

    private static Cipher cipher(int mode, byte[] key) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(mode, new SecretKeySpec(key, "AES"));
        return cipher;
    }
}
