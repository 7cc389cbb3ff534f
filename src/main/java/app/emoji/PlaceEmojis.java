package app.emoji;

import com.news.publication.widget.emojicon.emoji.Emojicon;

public final class PlaceEmojis {

    /**
     * Every entry lies above 0xFFFF, so each one needs fromCodePoint rather than fromChar.
     */
    public static final Emojicon[] PLACES = {
        Emojicon.fromCodePoint(0x1F3E3),    // japanese post office
        Emojicon.fromCodePoint(0x1F3E5),    // hospital
        Emojicon.fromCodePoint(0x1F3E4),    // european post office
        Emojicon.fromCodePoint(0x1F68C),    // bus
        Emojicon.fromCodePoint(0x1F694)     // oncoming police car
    };
}
