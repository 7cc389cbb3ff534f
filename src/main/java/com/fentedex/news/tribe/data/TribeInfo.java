/*
 * Describes one tribe and serves as both a Room entity and a Parcelable. Room stores the fields
 * that have no annotation, keyed by id, while the @Ignore fields live only in memory and in
 * parcels. equals and hashCode cover every field, stored or not, so two objects with the same id
 * but different counts or images are not equal. writeToParcel and the Parcel constructor must list
 * the fields in the same order.
 */
package com.fentedex.news.tribe.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import com.fentedex.common.data.HotImage;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

@Entity
public class TribeInfo implements Parcelable {
    /**
     * Must never be null: it is the primary key, and equals calls id.equals directly.
     */
    @NonNull
    @PrimaryKey
    public String id;
    public String name;
    /**
     * logo image url
     */
    public String logo;
    /**
     * background image url
     */
    public String background;
    /**
     * group description
     */
    public String description;
    /**
     * role of the user in this tribe
     */
    public int role;
    /**
     * the number of members
     */
    public int members;
    /**
     * the number of posts
     */
    public int posts;
    /**
     * whether you have joined this tribe
     */
    public boolean isJoined;
    /**
     * tribe info last update time
     */
    public long lastUpdateTime;
    /**
     * post number already seen, used to compute new posts
     */
    public int lastPost;

    @Ignore
    public String rule;

    @Ignore
    public List<Integer> authorities;

    // 桥梁， 关联 ID
    @Ignore
    public String relatedArticleId;

    @Ignore
    public boolean isRelatedArticleIsTop;

    @Ignore
    public List<HotImage> hotImages;

    /**
     * Sets only the key and the update time; every other field keeps its Java default until it is
     * assigned.
     */
    public TribeInfo(@NonNull String id, long lastUpdateTime) {
        this.id = id;
        this.lastUpdateTime = lastUpdateTime;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        TribeInfo tribeInfo = (TribeInfo) o;
        return role == tribeInfo.role &&
                members == tribeInfo.members &&
                posts == tribeInfo.posts &&
                isJoined == tribeInfo.isJoined &&
                lastUpdateTime == tribeInfo.lastUpdateTime &&
                lastPost == tribeInfo.lastPost &&
                isRelatedArticleIsTop == tribeInfo.isRelatedArticleIsTop &&
                id.equals(tribeInfo.id) &&
                Objects.equals(name, tribeInfo.name) &&
                Objects.equals(logo, tribeInfo.logo) &&
                Objects.equals(background, tribeInfo.background) &&
                Objects.equals(description, tribeInfo.description) &&
                Objects.equals(rule, tribeInfo.rule) &&
                Objects.equals(authorities, tribeInfo.authorities) &&
                Objects.equals(relatedArticleId, tribeInfo.relatedArticleId) &&
                Objects.equals(hotImages, tribeInfo.hotImages);
    }

    @Override
    public int hashCode() {
        return Objects.hash(id, name, logo, background, description, role, members, posts, isJoined, lastUpdateTime, lastPost, rule, authorities, relatedArticleId, isRelatedArticleIsTop, hotImages);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(background);
        dest.writeString(description);
        dest.writeInt(role);
        dest.writeInt(members);
        dest.writeInt(posts);
        // Each boolean is written as one byte, 1 or 0, and any non-zero byte is read back as true.
        dest.writeByte((byte) (isJoined ? 1 : 0));
        dest.writeLong(lastUpdateTime);
        dest.writeInt(lastPost);
        dest.writeString(rule);
        dest.writeList(authorities);
        dest.writeString(relatedArticleId);
        dest.writeByte((byte) (isRelatedArticleIsTop ? 1 : 0));
    }

    public TribeInfo(Parcel parcel) {
        id = parcel.readString();
        // A null id from the parcel becomes an empty string, so the key stays non-null.
        if (id == null) id = "";
        name = parcel.readString();
        logo = parcel.readString();
        background = parcel.readString();
        description = parcel.readString();
        role = parcel.readInt();
        members = parcel.readInt();
        posts = parcel.readInt();
        isJoined = parcel.readByte() != 0;
        lastUpdateTime = parcel.readLong();
        lastPost = parcel.readInt();
        rule = parcel.readString();
        // authorities is always a new list after reading. readList fills it with the written
        // Integers, which need no class loader, so null is passed.
        authorities = new ArrayList<>();
        parcel.readList(authorities, null);
        relatedArticleId = parcel.readString();
        isRelatedArticleIsTop = parcel.readByte() != 0;
    }

    public static final Parcelable.Creator<TribeInfo> CREATOR = new Parcelable.Creator<TribeInfo>() {
        @Override
        public TribeInfo createFromParcel(Parcel source) {
            return new TribeInfo(source);
        }

        @Override
        public TribeInfo[] newArray(int size) {
            return new TribeInfo[size];
        }
    };

    /**
     * Gives the number of posts since the last seen count. For example, posts 120 and lastPost 100
     * give 20. The result is negative if lastPost is greater than posts.
     */
    public int getNewPost() {
        return posts - lastPost;
    }
}
