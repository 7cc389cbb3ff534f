/*
 * Holds one fixed table of 39 Emojicon values, created together when the class is first
 * initialized and exposed as a public static array.
 */
package app.emoji.data;

import com.news.publication.widget.emojicon.emoji.Emojicon;

public final class NatureEmojis {
    /**
     * The first 34 entries use fromCodePoint because their values lie above 0xFFFF and need two
     * Java chars; the last five fit in a single char and use fromChar. Entries keep the order
     * written here, and their slots stay writable because final pins only the reference.
     */
    public static final Emojicon[] NATURE_EMOJIS = {
            Emojicon.fromCodePoint(0x1F436), Emojicon.fromCodePoint(0x1F43A), Emojicon.fromCodePoint(0x1F431), Emojicon.fromCodePoint(0x1F42D), Emojicon.fromCodePoint(0x1F439),
            Emojicon.fromCodePoint(0x1F430), Emojicon.fromCodePoint(0x1F438), Emojicon.fromCodePoint(0x1F42F), Emojicon.fromCodePoint(0x1F428), Emojicon.fromCodePoint(0x1F43B),
            Emojicon.fromCodePoint(0x1F437), Emojicon.fromCodePoint(0x1F43D), Emojicon.fromCodePoint(0x1F42E), Emojicon.fromCodePoint(0x1F435), Emojicon.fromCodePoint(0x1F412),
            Emojicon.fromCodePoint(0x1F434), Emojicon.fromCodePoint(0x1F411), Emojicon.fromCodePoint(0x1F418), Emojicon.fromCodePoint(0x1F43C), Emojicon.fromCodePoint(0x1F426),
            Emojicon.fromCodePoint(0x1F414), Emojicon.fromCodePoint(0x1F41E), Emojicon.fromCodePoint(0x1F419), Emojicon.fromCodePoint(0x1F420), Emojicon.fromCodePoint(0x1F433),
            Emojicon.fromCodePoint(0x1F404), Emojicon.fromCodePoint(0x1F40F), Emojicon.fromCodePoint(0x1F407), Emojicon.fromCodePoint(0x1F40E), Emojicon.fromCodePoint(0x1F415),
            Emojicon.fromCodePoint(0x1F416), Emojicon.fromCodePoint(0x1F408), Emojicon.fromCodePoint(0x1F43E), Emojicon.fromCodePoint(0x1F340), Emojicon.fromChar('\u2600'),
            Emojicon.fromChar('\u26c5'), Emojicon.fromChar('\u2601'), Emojicon.fromChar('\u2614'), Emojicon.fromChar('\u26c4')
    };

}
