/*
 * A channel entry holding an id, a name, an image link, two flags, a drawable resource id and a
 * version number, which can be cloned, compared and passed through a Parcel. Equality and hashing
 * cover every field, isNew included. The Parcel carries every field except isNew, so a parceled
 * copy of an entry whose isNew is true comes back with false and no longer equals the original.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.DrawableRes;

public class ChannelData implements Cloneable, Parcelable {

    public String channelId;        //频道ID
    public String channelName;      //频道名称
    public String imgUrl;           //图片链接地址

    public boolean lock;
    public boolean show;

    /**
     * transient keeps isNew out of Java serialization, and no constructor sets it, so it starts
     * false.
     */
    public transient boolean isNew;
    /**
     * Android lint checks that values stored here are drawable resource ids; only the six-argument
     * constructor sets it, and the others leave it 0.
     */
    @DrawableRes
    public int logoResId;

    public int version;

    /**
     * Leaves show false and logoResId 0.
     */
    public ChannelData(String channelId, String channelName, boolean lock, String imgUrl, int version) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.lock = lock;
        this.imgUrl = imgUrl;
        this.version = version;
    }

    public ChannelData(String channelId, String channelName, boolean lock, String imgUrl, int version, int resId) {
        this.channelId = channelId;
        this.channelName = channelName;
        this.lock = lock;
        this.imgUrl = imgUrl;
        this.version = version;
        this.logoResId = resId;
    }

    public ChannelData() {
    }

    /**
     * Only id and name are set: lock and show are false, imgUrl is null and version is 0.
     */
    public ChannelData(String channelId, String channelName) {
        this.channelId = channelId;
        this.channelName = channelName;
    }

    /**
     * Makes a shallow copy, so the String fields are shared, which Strings being immutable makes
     * harmless. Because ChannelData implements Cloneable, Object.clone does not throw
     * CloneNotSupportedException for it, so the catch does not run in practice.
     */
    @Override
    public Object clone() {
        Object o = null;
        try {
            o = super.clone();
        } catch (CloneNotSupportedException e) {
        }
        return o;
    }

    /**
     * getClass rather than instanceof means a subclass instance never equals a plain ChannelData.
     * The primitive fields are checked first, then the three Strings, with null equal to null.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || getClass() != obj.getClass()) {
            return false;
        }

        ChannelData that = (ChannelData) obj;

        if (lock != that.lock) {
            return false;
        }
        if (show != that.show) {
            return false;
        }
        if (isNew != that.isNew) {
            return false;
        }
        if (logoResId != that.logoResId) {
            return false;
        }
        if (version != that.version) {
            return false;
        }
        if (channelId != null ? !channelId.equals(that.channelId) : that.channelId != null) {
            return false;
        }
        if (channelName != null ? !channelName.equals(that.channelName) : that.channelName != null) {
            return false;
        }
        return imgUrl != null ? imgUrl.equals(that.imgUrl) : that.imgUrl == null;
    }

    /**
     * Mixes the same eight fields as equals, with each boolean counted as 1 or 0. With every
     * String null and every flag false, only version contributes, so version 1 hashes to 1.
     */
    @Override
    public int hashCode() {
        int result = channelId != null ? channelId.hashCode() : 0;
        result = 31 * result + (channelName != null ? channelName.hashCode() : 0);
        result = 31 * result + (imgUrl != null ? imgUrl.hashCode() : 0);
        result = 31 * result + (lock ? 1 : 0);
        result = 31 * result + (show ? 1 : 0);
        result = 31 * result + (isNew ? 1 : 0);
        result = 31 * result + logoResId;
        result = 31 * result + version;
        return result;
    }

    @Override
    public String toString() {
        return "ChannelData{" +
                "channelId='" + channelId + '\'' +
                ", channelName='" + channelName + '\'' +
                ", imgUrl='" + imgUrl + '\'' +
                ", lock=" + lock +
                ", show=" + show +
                ", isNew=" + isNew +
                ", logoResId=" + logoResId +
                ", version=" + version +
                '}';
    }


    /**
     * Reads in the order writeToParcel writes, and any byte other than 0 becomes true. isNew is
     * not read and stays false.
     */
    public ChannelData(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
        imgUrl = in.readString();
        lock = in.readByte() != 0;
        show = in.readByte() != 0;
        logoResId = in.readInt();
        version = in.readInt();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each boolean is written as one byte, 1 for true and 0 for false, which the Parcel
     * constructor turns back into a boolean.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
        dest.writeString(imgUrl);
        dest.writeByte((byte) (lock ? 1 : 0));
        dest.writeByte((byte) (show ? 1 : 0));
        dest.writeInt(logoResId);
        dest.writeInt(version);
    }

    public static final Creator<ChannelData> CREATOR = new Creator<ChannelData>() {
        @Override
        public ChannelData createFromParcel(Parcel in) {
            return new ChannelData(in);
        }

        @Override
        public ChannelData[] newArray(int size) {
            return new ChannelData[size];
        }
    };
}
