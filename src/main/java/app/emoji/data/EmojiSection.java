/*
 * Mutable holder pairing a section id and count with a list of Emojicon.
 */
package app.emoji.data;

import com.news.publication.widget.emojicon.emoji.Emojicon;

import java.util.List;

public final class EmojiSection {
    public int sectionId;
    public int sectionCount;
    public List<Emojicon> emojis;
}
