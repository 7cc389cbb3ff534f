/*
 * Holds five emoji icons: the four card suits, built from single chars, and 0x1F4AF, which needs a
 * code point.
 */
package app.emoji;

import com.news.publication.widget.emojicon.emoji.Emojicon;

public final class SuitEmojis {

    public static final Emojicon[] SUITS = {
        Emojicon.fromChar('\u2660'),        //Pik
        Emojicon.fromChar('\u2665'),        //Herz
        Emojicon.fromChar('\u2663'),        //Kreuz
        Emojicon.fromChar('\u2666'),        //Karo
        Emojicon.fromCodePoint(0x1F4AF),    //Hundert
    };
}
