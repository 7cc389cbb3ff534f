/*
 * Holds one fixed table of 34 Emojicon values, built once when the class is first initialized and
 * read through a public static field.
 */
package app.emoji.data;

import com.news.publication.widget.emojicon.emoji.Emojicon;

public final class ActivityEmojis {
    /**
     * Entries above 0xFFFF go through fromCodePoint because they need a surrogate pair in Java's
     * 16-bit char, while the two values that fit in one char use fromChar. The final modifier
     * fixes only the array reference, so any caller can still overwrite a slot.
     */
    public static final Emojicon[] ACTIVITY_EMOJIS = {
            Emojicon.fromCodePoint(0x1F393), Emojicon.fromCodePoint(0x1F47B), Emojicon.fromCodePoint(0x1F385), Emojicon.fromCodePoint(0x1F381), Emojicon.fromCodePoint(0x1F389),
            Emojicon.fromCodePoint(0x1F4F1), Emojicon.fromCodePoint(0x1F4A3), Emojicon.fromCodePoint(0x1F4B0), Emojicon.fromCodePoint(0x1F4B5), Emojicon.fromCodePoint(0x1F0CF),
            Emojicon.fromCodePoint(0x1F3B2), Emojicon.fromCodePoint(0x1F3C0), Emojicon.fromChar('\u26bd'), Emojicon.fromChar('\u26be'), Emojicon.fromCodePoint(0x1F3BE),
            Emojicon.fromCodePoint(0x1F3B1), Emojicon.fromCodePoint(0x1F3C9), Emojicon.fromCodePoint(0x1F3C1), Emojicon.fromCodePoint(0x1F3C7), Emojicon.fromCodePoint(0x1F3C6),
            Emojicon.fromCodePoint(0x1F3C2), Emojicon.fromCodePoint(0x1F3CA), Emojicon.fromCodePoint(0x1F3C4), Emojicon.fromCodePoint(0x1F37C), Emojicon.fromCodePoint(0x1F37B),
            Emojicon.fromCodePoint(0x1F377), Emojicon.fromCodePoint(0x1F355), Emojicon.fromCodePoint(0x1F354), Emojicon.fromCodePoint(0x1F356), Emojicon.fromCodePoint(0x1F366),
            Emojicon.fromCodePoint(0x1F382), Emojicon.fromCodePoint(0x1F34A), Emojicon.fromCodePoint(0x1F349), Emojicon.fromCodePoint(0x1F34C)
    };
}
