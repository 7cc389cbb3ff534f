/*
 * Hashes a string with a JDK MessageDigest and writes each digest byte as two lowercase hex
 * digits.
 */
package digest;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Message digests of strings, as lowercase hex. */
public final class Util {
    private Util() {
    }

    /** The digest of the text's UTF-8 bytes under the named algorithm ("MD5", "SHA-256"...), or "" when it is unknown. */
    public static String hash(String text, String algorithm) {
        try {
            byte[] digest = MessageDigest.getInstance(algorithm).digest(text.getBytes(StandardCharsets.UTF_8));
            // Two characters per byte, so a 16-byte MD5 digest gives 32.
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // Writes the high nibble, then the low one, each masked to 0-15 so the sign
                // extension of negative bytes drops out; byte 0xAF gives "af".
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // An algorithm name the JDK does not know ends here rather than throwing.
            return "";
        }
    }
}
