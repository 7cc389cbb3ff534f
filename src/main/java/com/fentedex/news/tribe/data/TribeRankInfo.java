/*
 * Parcelable record for one entry in a tribe ranking: rank, id and display fields, like and post
 * counts, follow and VIP flags, role and decoration. Its only constructor is the Parcel one, which
 * reads the fields in exactly the order writeToParcel writes them.
 */
package com.fentedex.news.tribe.data;

import android.os.Parcel;
import android.os.Parcelable;

public class TribeRankInfo implements Parcelable {
    public int rank = -1;
    public String id;
    public String nickname;
    public String logo;
    public int likes;
    public int posts;
    public boolean isFollowed;
    public String followType;
    public boolean isVip;
    public int role;
    public String decoration;

    /**
     * The field initializer sets rank to -1, but this line always overwrites it with the value
     * from the parcel.
     */
    public TribeRankInfo(Parcel in) {
        rank = in.readInt();
        id = in.readString();
        nickname = in.readString();
        logo = in.readString();
        likes = in.readInt();
        posts = in.readInt();
        isFollowed = in.readByte() != 0;
        followType = in.readString();
        isVip = in.readByte() != 0;
        role = in.readInt();
        decoration = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(rank);
        dest.writeString(id);
        dest.writeString(nickname);
        dest.writeString(logo);
        dest.writeInt(likes);
        dest.writeInt(posts);
        // Each boolean is written as one byte and read back as true for any non-zero value.
        dest.writeByte((byte) (isFollowed ? 1 : 0));
        dest.writeString(followType);
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeInt(role);
        dest.writeString(decoration);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TribeRankInfo> CREATOR = new Creator<TribeRankInfo>() {
        @Override
        public TribeRankInfo createFromParcel(Parcel in) {
            return new TribeRankInfo(in);
        }

        @Override
        public TribeRankInfo[] newArray(int size) {
            return new TribeRankInfo[size];
        }
    };
}
