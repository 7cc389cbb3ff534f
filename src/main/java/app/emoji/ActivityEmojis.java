package app.emoji;

import com.news.publication.widget.emojicon.emoji.Emojicon;

public final class ActivityEmojis {

    /**
     * Entries at or below 0xFFFF, such as 0x26BD, use fromChar. The rest use fromCodePoint because
     * they need two chars. Elements stay reassignable despite final. The trailing comma after the
     * last entry is legal Java.
     */
    public static final Emojicon[] ACTIVITIES = {
        // Activities
        Emojicon.fromCodePoint(0x1F393),   //graduation cap
        Emojicon.fromCodePoint(0x1F47B),   //ghost
        Emojicon.fromCodePoint(0x1F385),   //father christmas
        Emojicon.fromCodePoint(0x1F381),   //wrapped present
        Emojicon.fromCodePoint(0x1F389),   //party popper
        Emojicon.fromCodePoint(0x1F4F1),   //mobile phone
        Emojicon.fromCodePoint(0x1F4A3),   //bomb
        Emojicon.fromCodePoint(0x1F4B0),   //money bag
        Emojicon.fromCodePoint(0x1F4B5),   //dollar banknote
        Emojicon.fromCodePoint(0x1F0CF),   //playing card black joker
        Emojicon.fromCodePoint(0x1F3B2),   //game die
        Emojicon.fromCodePoint(0x1F3C0),   //basketball
        Emojicon.fromChar('\u26BD'),       //soccer ball
        Emojicon.fromChar('\u26BE'),       //baseball
        Emojicon.fromCodePoint(0x1F3BE),   //tennis racquet and ball
        Emojicon.fromCodePoint(0x1F3B1),   //billiards
        Emojicon.fromCodePoint(0x1F3C9),   //rugby football
        Emojicon.fromCodePoint(0x1F3C1),   //chequered flag
        Emojicon.fromCodePoint(0x1F3C7),   //horse racing
        Emojicon.fromCodePoint(0x1F3C6),   //trophy
        Emojicon.fromCodePoint(0x1F3C2),   //snowboarder
        Emojicon.fromCodePoint(0x1F3CA),   //person swimming
        Emojicon.fromCodePoint(0x1F3C4),   //surfer
        Emojicon.fromCodePoint(0x1F37C),   //baby bottle
        Emojicon.fromCodePoint(0x1F37B),   //clinking beer mugs
        Emojicon.fromCodePoint(0x1F377),   //wine glass
        Emojicon.fromCodePoint(0x1F355),   //pizza
        Emojicon.fromCodePoint(0x1F354),   //hamburger
        Emojicon.fromCodePoint(0x1F356),   //meat on bone
        Emojicon.fromCodePoint(0x1F366),   //soft ice cream
        Emojicon.fromCodePoint(0x1F382),   //birthday cake
        Emojicon.fromCodePoint(0x1F34A),   //tangerine
        Emojicon.fromCodePoint(0x1F349),   //watermelon
        Emojicon.fromCodePoint(0x1F34C),   //banana
    };
}
