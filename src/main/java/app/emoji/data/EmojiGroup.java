/*
 * Mutable holder for a group id, a total count and its sections.
 */
package app.emoji.data;

import java.util.List;

public final class EmojiGroup {
    public int groupId;
    public int totalCount;
    public List<EmojiSection> sections;
}
