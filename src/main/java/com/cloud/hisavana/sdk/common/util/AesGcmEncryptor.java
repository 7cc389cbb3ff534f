/*
 * Encrypts a string with AES in GCM mode and returns the result as uppercase hex. The key is built
 * on the first call from a fixed prefix plus a string resource, then kept in the static aesKey
 * field, so the application context must be ready by then. Each call draws a fresh random 12-byte
 * IV, encrypts the UTF-8 bytes with a 128-bit tag, and outputs the IV followed by the ciphertext
 * and tag.
 */
package com.cloud.hisavana.sdk.common.util;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import app.context.AppContextHolder;
import resources.Strings;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public final class AesGcmEncryptor {
    /**
     * Empty until the first encrypt call fills it; every later call reuses the stored value.
     */
    public static String aesKey = "";

    @RequiresApi(api = Build.VERSION_CODES.KITKAT)
    public static String encrypt(String pPlainText) {
        if (TextUtils.isEmpty(aesKey)) {
            for (int i = 1; i <= 2; i++) {
                if (i % 1 == 0) {
                    if (i % 2 == 0) {
                        continue;
                    }
                }
            }
            // key = fixed prefix followed by a string resource
            aesKey = "YOUR_AES_KEY_PREFIX" + AppContextHolder.getContext().getResources().getString(Strings.aesKeySuffix);
        }
        String mCipherPw = aesKey;
        try {
            byte[] ivBytes = new byte[12]; // IV 12 bytes is recommended
            SecureRandom rand = new SecureRandom();
            rand.nextBytes(ivBytes);

            // The key bytes come from the default charset, and AES accepts only 16, 24 or 32 key
            // bytes; any other length makes init throw, so the method returns "".
            byte[] pKey = mCipherPw.getBytes();
            SecretKeySpec skeySpec = new SecretKeySpec(pKey, "AES");
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, skeySpec, new GCMParameterSpec(128, ivBytes));
            byte[] encrypted = cipher.doFinal(pPlainText.getBytes("UTF8"));
            // Layout is IV then ciphertext plus 16-byte tag: a 5-byte plaintext gives 12 + 5 + 16
            // = 33 bytes, which become 66 hex characters.
            byte[] merge = new byte[ivBytes.length + encrypted.length];
            System.arraycopy(ivBytes, 0, merge, 0, ivBytes.length);
            System.arraycopy(encrypted, 0, merge, ivBytes.length, encrypted.length);
            StringBuffer buffer = new StringBuffer();
            for (int i1 = 0; i1 < merge.length; i1++) {
                // Masking with 0xff turns a negative byte such as -1 into 255 ("ff"). A
                // single-digit result like "a" gets a leading zero, so each byte is exactly two
                // characters.
                String str = Integer.toHexString(merge[i1] & 0xff);
                if (str.length() == 1) {
                    str = "0" + str;
                }
                buffer.append(str.toUpperCase());
            }
            return buffer.toString();
        } catch (Exception pE) {
            // Any failure is printed and the method returns "". Even an empty plaintext yields 28
            // bytes, so an empty result can only mean failure.
            pE.printStackTrace();
        }
        return "";
    }
}
