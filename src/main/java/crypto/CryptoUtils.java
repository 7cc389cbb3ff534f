/*
 * Holds only constants: UTF-8 for turning texts into bytes and back, and a shared log tag; the
 * private constructor prevents instances.
 */
package crypto;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** What the app's encryption of small texts shares: the text encoding and the log tag. */
public final class CryptoUtils {
    public static final String TAG = "CryptoUtils";
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private CryptoUtils() {
    }
}
