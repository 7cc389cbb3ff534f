/*
 * Walks the string by code point, copying printable ASCII and percent-encoding the UTF-8 bytes of
 * everything else.
 */
package text;

import java.nio.charset.StandardCharsets;

/**
 * Makes a value safe for an HTTP header: printable ASCII stays, every other character is sent as
 * percent-encoded UTF-8 bytes, so "Mi 9 Pro" stays and "Ñ" becomes "%C3%91".
 */
public final class TextEncoder {

    public static String encode(String value) {
        StringBuilder out = new StringBuilder(value.length());
        for (int i = 0; i < value.length(); ) {
            int codePoint = value.codePointAt(i);
            // A character outside the BMP is two chars, so both are encoded together as one
            // four-byte UTF-8 sequence and the index skips both.
            int length = Character.charCount(codePoint);
            // '%' itself is encoded as "%25", so a literal percent cannot be read as an escape.
            if (codePoint >= 0x20 && codePoint < 0x7f && codePoint != '%') {
                out.append((char) codePoint);
            } else {
                for (byte b : value.substring(i, i + length).getBytes(StandardCharsets.UTF_8)) {
                    // b & 0xff gives the byte as 0 to 255, so 0xC3 prints as "C3".
                    out.append('%').append(String.format("%02X", b & 0xff));
                }
            }
            i += length;
        }
        return out.toString();
    }
}
