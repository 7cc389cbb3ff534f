/*
 * Describes an article's source or author. It is a Room entity and also a Parcelable. decoration,
 * chargeType and isSensitive are @Ignore, so Room does not store them, yet they are still
 * parcelled and take part in equality. equals and hashCode cover the same fourteen fields, which
 * keeps equal objects hashing alike.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Entity;
import androidx.room.Ignore;

@Entity
public class ArticleSource implements Parcelable {

    public String name;

    public String logo;

    public String authorLogo;

    /**
     * account id
     */
    public String authorId;

    public boolean canFollow = false;

    public boolean isFollow = false;

    public String type;

    public boolean isVip = false;

    /**
     * Excluded from the Room table; it exists only in memory and in parcels.
     */
    @Ignore
    public String decoration;

    @Ignore
    public int chargeType;

    @Ignore
    public boolean isSensitive;

    public ArticleSource() {
    }

    public int role;

    public String identityDisplayName;

    public String identityType;

    /**
     * Primitive fields are compared first because they are cheap; the strings follow with
     * null-safe checks.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }

        ArticleSource source = (ArticleSource) o;

        if (canFollow != source.canFollow) {
            return false;
        }
        if (isFollow != source.isFollow) {
            return false;
        }
        if (isVip != source.isVip) {
            return false;
        }
        if (role != source.role) {
            return false;
        }
        if (chargeType != source.chargeType) {
            return false;
        }
        if (isSensitive != source.isSensitive) {
            return false;
        }
        if (name != null ? !name.equals(source.name) : source.name != null) {
            return false;
        }
        if (logo != null ? !logo.equals(source.logo) : source.logo != null) {
            return false;
        }
        if (authorLogo != null ? !authorLogo.equals(source.authorLogo) : source.authorLogo != null) {
            return false;
        }
        if (authorId != null ? !authorId.equals(source.authorId) : source.authorId != null) {
            return false;
        }
        if (type != null ? !type.equals(source.type) : source.type != null) {
            return false;
        }
        if (identityDisplayName != null ? !identityDisplayName.equals(source.identityDisplayName) : source.identityDisplayName != null) {
            return false;
        }
        if (identityType != null ? !identityType.equals(source.identityType) : source.identityType != null) {
            return false;
        }

        return decoration != null ? decoration.equals(source.decoration) : source.decoration == null;

    }

    @Override
    public int hashCode() {
        int result = name != null ? name.hashCode() : 0;
        result = 31 * result + (logo != null ? logo.hashCode() : 0);
        result = 31 * result + (authorLogo != null ? authorLogo.hashCode() : 0);
        result = 31 * result + (authorId != null ? authorId.hashCode() : 0);
        result = 31 * result + (canFollow ? 1 : 0);
        result = 31 * result + (isFollow ? 1 : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (isVip ? 1 : 0);
        // role and chargeType are ints and are added directly, without a hash call.
        result = 31 * result + role;
        result = 31 * result + (decoration != null ? decoration.hashCode() : 0);
        result = 31 * result + chargeType;
        result = 31 * result + (isSensitive ? 1 : 0);
        result = 31 * result + (identityDisplayName != null ? identityDisplayName.hashCode() : 0);
        result = 31 * result + (identityType != null ? identityType.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no special content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(logo);
        dest.writeString(authorLogo);
        dest.writeString(authorId);
        dest.writeString(decoration);
        // Booleans are sent as one byte, 1 or 0.
        dest.writeByte(canFollow ? (byte) 1 : 0);
        dest.writeByte(isFollow ? (byte) 1 : 0);
        dest.writeString(type);
        dest.writeByte(isVip ? (byte) 1 : 0);
        dest.writeInt(chargeType);
        dest.writeByte(isSensitive ? (byte) 1 : 0);
        dest.writeInt(role);
        dest.writeString(identityDisplayName);
        dest.writeString(identityType);
    }

    /**
     * Reads fields in the same order writeToParcel wrote them; any nonzero byte reads as true.
     */
    public ArticleSource(Parcel in) {
        name = in.readString();
        logo = in.readString();
        authorLogo = in.readString();
        authorId = in.readString();
        decoration = in.readString();
        canFollow = in.readByte() != 0;
        isFollow = in.readByte() != 0;
        type = in.readString();
        isVip = in.readByte() != 0;
        chargeType = in.readInt();
        isSensitive = in.readByte() != 0;
        role = in.readInt();
        identityDisplayName = in.readString();
        identityType = in.readString();
    }

    /**
     * Android finds this static field by name to rebuild objects from a parcel. newArray supplies
     * typed arrays of the given size.
     */
    public static final Creator<ArticleSource> CREATOR = new Creator<ArticleSource>() {
        @Override
        public ArticleSource createFromParcel(Parcel source) {
            return new ArticleSource(source);
        }

        @Override
        public ArticleSource[] newArray(int size) {
            return new ArticleSource[size];
        }
    };
}
