/*
 * A tag placed in text by a start offset and a length, with id, type, bizType and color, that can
 * be written to an Android Parcel and read back. equals and hashCode cover the same seven fields,
 * so tags that are equal by value also hash alike. writeToParcel and the Parcel constructor must
 * handle the fields in the same order, because a Parcel stores bare values with no names.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class HashTag implements Parcelable {
    private String tag;
    private int start;
    private int length;

    // 话题id
    private String id;
    // 话题类型
    private String type;
    private String bizType;
    private String color;
    /**
     * Leaves every string null and start and length at 0 until the setters run.
     */
    public HashTag() {
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        HashTag hashTag = (HashTag) o;

        if (start != hashTag.start) return false;
        if (length != hashTag.length) return false;
        if (!Objects.equals(tag, hashTag.tag)) return false;
        if (!Objects.equals(id, hashTag.id)) return false;
        if (!Objects.equals(type, hashTag.type)) return false;
        if (!Objects.equals(bizType, hashTag.bizType)) return false;
        return Objects.equals(color, hashTag.color);
    }

    @Override
    public int hashCode() {
        // Uses the usual 31-multiplier hash, where a null field contributes 0. With only start 2
        // and length 3 set, the result goes 0, then 31*0+2 = 2, then 31*2+3 = 65, and each of the
        // four null fields then multiplies by 31, giving 60028865.
        int result = tag != null ? tag.hashCode() : 0;
        result = 31 * result + start;
        result = 31 * result + length;
        result = 31 * result + (id != null ? id.hashCode() : 0);
        result = 31 * result + (type != null ? type.hashCode() : 0);
        result = 31 * result + (bizType != null ? bizType.hashCode() : 0);
        result = 31 * result + (color != null ? color.hashCode() : 0);
        return result;
    }

    @Override
    public int describeContents() {

        return 0;
    }

    /**
     * Fields are written in the order tag, start, length, id, type, bizType, color. Adding or
     * moving a field here needs the same change in HashTag(Parcel).
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.tag);
        dest.writeInt(this.start);
        dest.writeInt(this.length);
        dest.writeString(this.id);
        dest.writeString(this.type);
        dest.writeString(this.bizType);
        dest.writeString(this.color);
    }

    public HashTag(Parcel in) {
        this.tag = in.readString();
        this.start = in.readInt();
        this.length = in.readInt();
        this.id = in.readString();
        this.type = in.readString();
        this.bizType = in.readString();
        this.color = in.readString();
    }

    /**
     * Android finds this static CREATOR field by name to rebuild HashTag objects and arrays;
     * newArray returns an array of nulls of the requested size.
     */
    public static final Creator<HashTag> CREATOR = new Creator<HashTag>() {
        @Override
        public HashTag createFromParcel(Parcel source) {
            return new HashTag(source);
        }

        @Override
        public HashTag[] newArray(int size) {
            return new HashTag[size];
        }
    };

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getStart() {
        return start;
    }

    public void setStart(int start) {
        this.start = start;
    }

    public int getLength() {
        return length;
    }

    public void setLength(int length) {
        this.length = length;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getBizType() {
        return bizType;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }
}
