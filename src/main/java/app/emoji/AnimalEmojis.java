package app.emoji;

import com.news.publication.widget.emojicon.emoji.Emojicon;

public final class AnimalEmojis {

    /**
     * fromChar handles only symbols that fit one char (at most 0xFFFF). Code points above that,
     * such as 0x1F436, need fromCodePoint. The final modifier fixes only the reference, so any
     * caller can reassign elements. The last six entries are a clover and weather symbols, not
     * animals.
     */
    public static final Emojicon[] ANIMALS = {
        Emojicon.fromCodePoint(0x1F436),   //dog face
        Emojicon.fromCodePoint(0x1F43A),   //wolf face
        Emojicon.fromCodePoint(0x1F431),   //cat face
        Emojicon.fromCodePoint(0x1F42D),   //mouse face
        Emojicon.fromCodePoint(0x1F439),   //hamster face
        Emojicon.fromCodePoint(0x1F430),   //rabbit face
        Emojicon.fromCodePoint(0x1F438),   //frog face
        Emojicon.fromCodePoint(0x1F42F),   //tiger face
        Emojicon.fromCodePoint(0x1F428),   //koala
        Emojicon.fromCodePoint(0x1F43B),   //bear face
        Emojicon.fromCodePoint(0x1F437),   //pig face
        Emojicon.fromCodePoint(0x1F43D),   //pig nose
        Emojicon.fromCodePoint(0x1F42E),   //cow face
        Emojicon.fromCodePoint(0x1F435),   //monkey face
        Emojicon.fromCodePoint(0x1F412),   //monkey
        Emojicon.fromCodePoint(0x1F434),   //horse face
        Emojicon.fromCodePoint(0x1F411),   //sheep
        Emojicon.fromCodePoint(0x1F418),   //elephant
        Emojicon.fromCodePoint(0x1F43C),   //panda face
        Emojicon.fromCodePoint(0x1F426),   //bird
        Emojicon.fromCodePoint(0x1F414),   //chicken
        Emojicon.fromCodePoint(0x1F41E),   //lady beetle
        Emojicon.fromCodePoint(0x1F419),   //octopus
        Emojicon.fromCodePoint(0x1F420),   //tropical fish
        Emojicon.fromCodePoint(0x1F433),   //spouting whale
        Emojicon.fromCodePoint(0x1F404),   //cow
        Emojicon.fromCodePoint(0x1F40F),   //ram
        Emojicon.fromCodePoint(0x1F407),   //rabbit
        Emojicon.fromCodePoint(0x1F40E),   //horse
        Emojicon.fromCodePoint(0x1F415),   //dog
        Emojicon.fromCodePoint(0x1F416),   //pig
        Emojicon.fromCodePoint(0x1F408),   //cat
        Emojicon.fromCodePoint(0x1F43E),   //paw prints
        Emojicon.fromCodePoint(0x1F340),   //four leaf clover
        Emojicon.fromChar('\u2600'),       //sun
        Emojicon.fromChar('\u26C5'),       //sun behind cloud
        Emojicon.fromChar('\u2601'),       //cloud
        Emojicon.fromChar('\u2614'),       //umbrella with rain drops
        Emojicon.fromChar('\u26C4')        //snowman without snow
    };
}
