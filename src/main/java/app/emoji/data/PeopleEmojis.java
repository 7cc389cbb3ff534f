/*
 * Holds one fixed table of 103 Emojicon values, built in a single pass when the class is first
 * initialized. Every access goes through the public static array, so no Emojicon is created per
 * call and all readers share the same instances.
 */
package app.emoji.data;

import com.news.publication.widget.emojicon.emoji.Emojicon;

/**
 * Declares no constructor, so Java supplies a public no-argument one; the class carries no
 * instance state and only its static field matters.
 */
public final class PeopleEmojis {
    /**
     * Most entries use fromCodePoint because their values lie above 0xFFFF and need a surrogate
     * pair of Java chars. Only three, at positions 72, 73 and 75 counting from 1, fit in a single
     * char and go through fromChar. The array is final only as a reference: callers can still
     * replace any slot, and every other reader sees that change because there is one shared array.
     * The length is 103, so valid indexes run from 0 to 102.
     */
    public static final Emojicon[] PEOPLE_EMOJIS = {
            Emojicon.fromCodePoint(0x1F604), Emojicon.fromCodePoint(0x1F603), Emojicon.fromCodePoint(0x1F600), Emojicon.fromCodePoint(0x1F60A), Emojicon.fromCodePoint(0x1F609),
            Emojicon.fromCodePoint(0x1F60D), Emojicon.fromCodePoint(0x1F618), Emojicon.fromCodePoint(0x1F61A), Emojicon.fromCodePoint(0x1F617), Emojicon.fromCodePoint(0x1F619),
            Emojicon.fromCodePoint(0x1F61C), Emojicon.fromCodePoint(0x1F61D), Emojicon.fromCodePoint(0x1F61B), Emojicon.fromCodePoint(0x1F633), Emojicon.fromCodePoint(0x1F601),
            Emojicon.fromCodePoint(0x1F614), Emojicon.fromCodePoint(0x1F60C), Emojicon.fromCodePoint(0x1F612), Emojicon.fromCodePoint(0x1F61E), Emojicon.fromCodePoint(0x1F623),
            Emojicon.fromCodePoint(0x1F622), Emojicon.fromCodePoint(0x1F602), Emojicon.fromCodePoint(0x1F62D), Emojicon.fromCodePoint(0x1F62A), Emojicon.fromCodePoint(0x1F625),
            Emojicon.fromCodePoint(0x1F630), Emojicon.fromCodePoint(0x1F605), Emojicon.fromCodePoint(0x1F613), Emojicon.fromCodePoint(0x1F629), Emojicon.fromCodePoint(0x1F62B),
            Emojicon.fromCodePoint(0x1F628), Emojicon.fromCodePoint(0x1F631), Emojicon.fromCodePoint(0x1F620), Emojicon.fromCodePoint(0x1F621), Emojicon.fromCodePoint(0x1F624),
            Emojicon.fromCodePoint(0x1F616), Emojicon.fromCodePoint(0x1F606), Emojicon.fromCodePoint(0x1F60B), Emojicon.fromCodePoint(0x1F637), Emojicon.fromCodePoint(0x1F60E),
            Emojicon.fromCodePoint(0x1F634), Emojicon.fromCodePoint(0x1F635), Emojicon.fromCodePoint(0x1F632), Emojicon.fromCodePoint(0x1F61F), Emojicon.fromCodePoint(0x1F626),
            Emojicon.fromCodePoint(0x1F627), Emojicon.fromCodePoint(0x1F608), Emojicon.fromCodePoint(0x1F47F), Emojicon.fromCodePoint(0x1F62E), Emojicon.fromCodePoint(0x1F62C),
            Emojicon.fromCodePoint(0x1F610), Emojicon.fromCodePoint(0x1F615), Emojicon.fromCodePoint(0x1F62F), Emojicon.fromCodePoint(0x1F636), Emojicon.fromCodePoint(0x1F607),
            Emojicon.fromCodePoint(0x1F60F), Emojicon.fromCodePoint(0x1F611), Emojicon.fromCodePoint(0x1F46E), Emojicon.fromCodePoint(0x1F476), Emojicon.fromCodePoint(0x1F47D),
            Emojicon.fromCodePoint(0x1F4A9), Emojicon.fromCodePoint(0x1F4A4), Emojicon.fromCodePoint(0x1F4A8), Emojicon.fromCodePoint(0x1F442), Emojicon.fromCodePoint(0x1F440),
            Emojicon.fromCodePoint(0x1F443), Emojicon.fromCodePoint(0x1F444), Emojicon.fromCodePoint(0x1F44D), Emojicon.fromCodePoint(0x1F44E), Emojicon.fromCodePoint(0x1F44C),
            Emojicon.fromCodePoint(0x1F44A), Emojicon.fromChar('\u270a'), Emojicon.fromChar('\u270c'), Emojicon.fromCodePoint(0x1F44B), Emojicon.fromChar('\u270b'),
            Emojicon.fromCodePoint(0x1F450), Emojicon.fromCodePoint(0x1F64C), Emojicon.fromCodePoint(0x1F64F), Emojicon.fromCodePoint(0x1F44F), Emojicon.fromCodePoint(0x1F4AA),
            Emojicon.fromCodePoint(0x1F3C3), Emojicon.fromCodePoint(0x1F483), Emojicon.fromCodePoint(0x1F46B), Emojicon.fromCodePoint(0x1F46A), Emojicon.fromCodePoint(0x1F46C),
            Emojicon.fromCodePoint(0x1F46D), Emojicon.fromCodePoint(0x1F48F), Emojicon.fromCodePoint(0x1F491), Emojicon.fromCodePoint(0x1F451), Emojicon.fromCodePoint(0x1F460),
            Emojicon.fromCodePoint(0x1F454), Emojicon.fromCodePoint(0x1F457), Emojicon.fromCodePoint(0x1F456), Emojicon.fromCodePoint(0x1F459), Emojicon.fromCodePoint(0x1F453),
            Emojicon.fromCodePoint(0x1F484), Emojicon.fromCodePoint(0x1F494), Emojicon.fromCodePoint(0x1F497), Emojicon.fromCodePoint(0x1F493), Emojicon.fromCodePoint(0x1F498),
            Emojicon.fromCodePoint(0x1F48B), Emojicon.fromCodePoint(0x1F48D), Emojicon.fromCodePoint(0x1F48E)
    };

}
