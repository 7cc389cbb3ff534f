/*
 * An immutable holder of one emoji string; the private constructor leaves the two static factories
 * as the only ways to build one.
 */
package com.news.publication.widget.emojicon.emoji;

/**
 * One emoji of the picker: the text that is shown and inserted.
 */
public final class Emojicon {
    private final String emoji;

    private Emojicon(String emoji) {
        this.emoji = emoji;
    }

    /** An emoji of one code point, also one above 0xFFFF (a surrogate pair). */
    public static Emojicon fromCodePoint(int codePoint) {
        // Character.toChars throws IllegalArgumentException for an invalid code point.
        return new Emojicon(new String(Character.toChars(codePoint)));
    }

    /** An emoji that fits one char. */
    public static Emojicon fromChar(char ch) {
        return new Emojicon(Character.toString(ch));
    }

    public String getEmoji() {
        return emoji;
    }
}
