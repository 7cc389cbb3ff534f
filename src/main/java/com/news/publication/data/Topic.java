/*
 * Carries the four strings of one topic and exposes them through MentionTag's getters, with "#" as
 * header and the topic colour. The Parcel constructor and writeToParcel move the same four fields.
 */
package com.news.publication.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.news.publication.widget.MentionEditText;
import com.news.publication.widget.MentionTag;

/**
 * A hashtag picked for a post: inserted into a MentionEditText as "#" plus its text, and passed
 * between the posting screens as a Parcelable.
 */
public class Topic extends MentionTag implements Parcelable {
    public String id;
    public String text;
    public String followType;
    public String bizType;

    /**
     * All four fields start null; callers fill them directly since they are public.
     */
    public Topic() {
    }

    /**
     * Reads in write order; a changed order on either side would put values into the wrong fields.
     */
    protected Topic(Parcel source) {
        id = source.readString();
        text = source.readString();
        followType = source.readString();
        bizType = source.readString();
    }

    @NonNull
    @Override
    public String getTagHeader() {
        return "#";
    }

    @Override
    public String getText() {
        return text;
    }

    @Override
    public String getId() {
        return id;
    }

    @Override
    public String getBizType() {
        return bizType;
    }

    @Override
    public String getFollowType() {
        return followType;
    }

    @Override
    public int getTextColor() {
        return MentionEditText.MentionStyle.TOPIC_COLOR;
    }

    /**
     * 0 because the parcel holds only strings and no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /** Written in the order the Parcel constructor reads: id, text, followType, bizType. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(text);
        dest.writeString(followType);
        dest.writeString(bizType);
    }

    /**
     * Android looks up this field by the name CREATOR when it rebuilds a Topic from a Parcel or
     * Bundle.
     */
    public static final Creator<Topic> CREATOR = new Creator<Topic>() {
        @Override
        public Topic createFromParcel(Parcel source) {
            return new Topic(source);
        }

        @Override
        public Topic[] newArray(int size) {
            return new Topic[size];
        }
    };
}
