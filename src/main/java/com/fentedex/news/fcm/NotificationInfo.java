/*
 * A plain set of public fields that Android can flatten into a Parcel and rebuild. writeToParcel
 * writes the 33 strings, then the five longs, then the boolean as an int. The Parcel constructor
 * reads them back in exactly that order, and CREATOR is the hook Android uses to call that
 * constructor.
 */
package com.fentedex.news.fcm;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One notification to show, from a push message, a pull or the local schedule; it travels to the
 * pop-up screen inside an Intent.
 */
public class NotificationInfo implements Parcelable {
    /**
     * Any of these may be null; Parcel's writeString and readString carry null through unchanged.
     */
    public String title, content, body, message, detail, author, url, actionUrl, link, extraUrl,
            imageUrl, imgUrl, pic, picUrl, type, pushType, subType, source, postSource, priority,
            duration, matchId, specialCoverageId, groupId, groupKey, channelId, chatJson, extra,
            msgExtra, key, id, notificationId, actionParam;
    /**
     * These stay 0 when an instance is built with the no-arg constructor and the fields are never
     * set.
     */
    public long pushTime, transsionMsgId, msgId, timestamp, readTime;
    public boolean isPull;

    /**
     * Builds an instance field by field in code; all strings start as null and isPull starts as
     * false.
     */
    public NotificationInfo() {
    }

    /**
     * Must read the fields in the same order and with the same types that writeToParcel writes
     * them. A field added to one side but not the other shifts every later read and corrupts the
     * object.
     */
    protected NotificationInfo(Parcel in) {
        title = in.readString();
        content = in.readString();
        body = in.readString();
        message = in.readString();
        detail = in.readString();
        author = in.readString();
        url = in.readString();
        actionUrl = in.readString();
        link = in.readString();
        extraUrl = in.readString();
        imageUrl = in.readString();
        imgUrl = in.readString();
        pic = in.readString();
        picUrl = in.readString();
        type = in.readString();
        pushType = in.readString();
        subType = in.readString();
        source = in.readString();
        postSource = in.readString();
        priority = in.readString();
        duration = in.readString();
        matchId = in.readString();
        specialCoverageId = in.readString();
        groupId = in.readString();
        groupKey = in.readString();
        channelId = in.readString();
        chatJson = in.readString();
        extra = in.readString();
        msgExtra = in.readString();
        key = in.readString();
        id = in.readString();
        notificationId = in.readString();
        actionParam = in.readString();
        pushTime = in.readLong();
        transsionMsgId = in.readLong();
        msgId = in.readLong();
        timestamp = in.readLong();
        readTime = in.readLong();
        // Any non-zero int counts as true, which matches the 1 or 0 that writeToParcel writes.
        isPull = in.readInt() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(title);
        dest.writeString(content);
        dest.writeString(body);
        dest.writeString(message);
        dest.writeString(detail);
        dest.writeString(author);
        dest.writeString(url);
        dest.writeString(actionUrl);
        dest.writeString(link);
        dest.writeString(extraUrl);
        dest.writeString(imageUrl);
        dest.writeString(imgUrl);
        dest.writeString(pic);
        dest.writeString(picUrl);
        dest.writeString(type);
        dest.writeString(pushType);
        dest.writeString(subType);
        dest.writeString(source);
        dest.writeString(postSource);
        dest.writeString(priority);
        dest.writeString(duration);
        dest.writeString(matchId);
        dest.writeString(specialCoverageId);
        dest.writeString(groupId);
        dest.writeString(groupKey);
        dest.writeString(channelId);
        dest.writeString(chatJson);
        dest.writeString(extra);
        dest.writeString(msgExtra);
        dest.writeString(key);
        dest.writeString(id);
        dest.writeString(notificationId);
        dest.writeString(actionParam);
        dest.writeLong(pushTime);
        dest.writeLong(transsionMsgId);
        dest.writeLong(msgId);
        dest.writeLong(timestamp);
        dest.writeLong(readTime);
        dest.writeInt(isPull ? 1 : 0);
    }

    @Override
    public int describeContents() {
        // 0 declares that none of the written fields is a file descriptor.
        return 0;
    }

    /**
     * Parcelable requires a public static field named CREATOR; Android looks it up by name when it
     * unparcels an instance.
     */
    public static final Creator<NotificationInfo> CREATOR = new Creator<NotificationInfo>() {
        @Override
        public NotificationInfo createFromParcel(Parcel in) {
            return new NotificationInfo(in);
        }

        @Override
        public NotificationInfo[] newArray(int size) {
            // Returns an array of nulls for Parcel to fill.
            return new NotificationInfo[size];
        }
    };
}
