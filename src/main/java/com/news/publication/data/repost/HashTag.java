/*
 * A tag span inside text, exposed as a MentionTag whose header is the tag's first character and
 * whose colour comes from a colour string.
 */
package com.news.publication.data.repost;

import android.graphics.Color;

import androidx.annotation.NonNull;

import com.news.publication.widget.MentionTag;

public class HashTag extends MentionTag {
    public String type;
    public String id;
    public String tag;
    public int start;
    public int length;
    public String bizType;
    public String color;

    /**
     * Drops the first character, the one getTagHeader returns: tag "#news" gives text "news" and
     * header "#". A null or empty tag throws.
     */
    @Override
    public String getText() {
        return tag.substring(1);
    }

    @Override
    public String getBizType() {
        return bizType;
    }

    @Override
    public String getFollowType() {
        return type;
    }

    @Override
    @NonNull
    public String getTagHeader() {
        return String.valueOf(tag.charAt(0));
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Color.parseColor throws IllegalArgumentException for a string it cannot parse, so color must
     * hold a form such as "#RRGGBB".
     */
    @Override
    public int getTextColor() {
        return Color.parseColor(color);
    }
}
