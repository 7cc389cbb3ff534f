/*
 * Keeps string values in a private preferences file and encrypts byte arrays with AES in CBC mode
 * with PKCS5 padding, using the Base64 key saved under AES_KEY_COLUMN. The key must be saved with
 * storeKey before encrypt is called.
 */
package com.fentedex.common.utils;

import android.util.Base64;

import com.fentedex.common.BaseApp;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesKeyStore {

    private static final String AES_KEY_COLUMN = "com.africanews.aeskey";

    public static String getStoredKey(String key) {
        return BaseApp.getAppContext().getSharedPreferences("com.africanews.key", 0).getString(key, null);
    }

    public static void storeKey(String key, String value) {
        // commit writes synchronously, so the value is on disk once this returns.
        BaseApp.getAppContext().getSharedPreferences("com.africanews.key", 0).edit().putString(key, value).commit();
    }

    public static byte[] encrypt(byte[] data) throws Exception {
        // Flag 2 is Base64.NO_WRAP, so the stored key must be unbroken Base64 text.
        SecretKeySpec secretKeySpec = new SecretKeySpec(Base64.decode(getStoredKey(AES_KEY_COLUMN), 2), "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        SecureRandom secureRandom = new SecureRandom();
        byte[] iv = new byte[16];
        secureRandom.nextBytes(iv);
        // Mode 1 is Cipher.ENCRYPT_MODE; a fresh random IV on each call makes equal inputs encrypt
        // differently.
        cipher.init(1, secretKeySpec, new IvParameterSpec(iv));
        // The IV is followed by the padded ciphertext
        byte[] output = new byte[(data.length + 32) & ~0xf];
        System.arraycopy(iv, 0, output, 0, 16);
        // Sizing example: 20 bytes of data pad to 32, so output is (20 + 32) & ~15 = 48 bytes.
        cipher.doFinal(data, 0, data.length, output, 16);
        return output;
    }
}
