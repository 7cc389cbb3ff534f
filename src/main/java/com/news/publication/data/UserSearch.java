/*
 * A user found by search, usable as a MentionTag and passable through a Parcel. The MentionTag
 * overrides map its fields onto tag values: nickname becomes the text and type the follow type.
 * The header is always "@", the text colour is the fixed AT_COLOR, and no biz type is supplied.
 */
package com.news.publication.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import com.news.publication.widget.MentionEditText;
import com.news.publication.widget.MentionTag;

public class UserSearch extends MentionTag implements Parcelable {
    private String type;
    private String id;
    private String nickname;
    private String logo;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getLogo() {
        return logo;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    @Override
    public String getText() {
        return nickname;
    }

    /**
     * Always null; unlike HashTag, a user carries no biz type.
     */
    @Override
    public String getBizType() {
        return null;
    }

    @Override
    public String getFollowType() {
        return type;
    }

    @Override
    @NonNull
    public String getTagHeader() {
        return "@";
    }

    @Override
    public int getTextColor() {
        return MentionEditText.MentionStyle.AT_COLOR;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes id, nickname, type, logo in that order; the Parcel constructor reads the same order,
     * so reordering one side without the other swaps values between fields.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.nickname);
        dest.writeString(this.type);
        dest.writeString(this.logo);
    }

    /**
     * Needed because declaring the Parcel constructor removes the implicit no-argument one.
     */
    public UserSearch() {
    }

    public UserSearch(Parcel source) {
        id = source.readString();
        nickname = source.readString();
        type = source.readString();
        logo = source.readString();
    }

    public static final Creator<UserSearch> CREATOR = new Creator<UserSearch>() {
        @Override
        public UserSearch createFromParcel(Parcel source) {
            return new UserSearch(source);
        }

        @Override
        public UserSearch[] newArray(int size) {
            return new UserSearch[size];
        }
    };

}
