/*
 * Generates a random 256-bit AES key and 128-bit IV per instance, encrypts UTF-8 text with AES in
 * CBC mode with PKCS5 padding, and hands out key and IV as one 48-byte array for storage.
 */
package cipher;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts content with a fresh random AES-256 key and CBC IV. {@link #getKeyAndIv()} gives the
 * 48 bytes (key, then IV) the content was encrypted with, for the caller to wrap and store.
 */
public final class ContentCrypter {
    /**
     * 32 bytes gives AES-256; the IV is 16 bytes, the AES block size that CBC needs.
     */
    private final byte[] key = new byte[32];
    private final byte[] iv = new byte[16];

    public ContentCrypter() {
        SecureRandom random = new SecureRandom();
        random.nextBytes(key);
        random.nextBytes(iv);
    }

    public byte[] encrypt(String content) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // The output is a multiple of 16 bytes because padding always adds 1 to 16 bytes: 5 bytes
        // of text give 16, and 16 bytes give 32.
        return cipher.doFinal(content.getBytes(StandardCharsets.UTF_8));
    }

    public byte[] getKeyAndIv() {
        byte[] keyAndIv = new byte[48];
        // The key fills bytes 0 to 31 and the IV bytes 32 to 47, and whoever decrypts must split
        // the array the same way.
        System.arraycopy(key, 0, keyAndIv, 0, 32);
        System.arraycopy(iv, 0, keyAndIv, 32, 16);
        return keyAndIv;
    }
}
