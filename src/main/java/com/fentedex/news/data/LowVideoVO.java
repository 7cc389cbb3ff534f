/*
 * Holds one video stream variant (level, size and URL) and moves it between Android components as
 * a Parcel; MicroBlog keeps lists of these and picks one by level. Equality and hashing use all
 * three fields, so two variants with the same values match in lists and sets.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.Objects;

public class LowVideoVO implements Parcelable {
    public int level;
    public int size;
    public String url;

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        LowVideoVO that = (LowVideoVO) o;
        return level == that.level && size == that.size && Objects.equals(url, that.url);
    }

    @Override
    public int hashCode() {
        return Objects.hash(level, size, url);
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; changing one side without
     * the other corrupts every field after the change.
     */
    public LowVideoVO(Parcel in) {
        level = in.readInt();
        size = in.readInt();
        url = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.level);
        dest.writeInt(this.size);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LowVideoVO> CREATOR = new Creator<LowVideoVO>() {
        @Override
        public LowVideoVO createFromParcel(Parcel in) {
            return new LowVideoVO(in);
        }

        @Override
        public LowVideoVO[] newArray(int size) {
            return new LowVideoVO[size];
        }
    };
}
