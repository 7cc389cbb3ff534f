/*
 * Parcelable holder for a background image url and its group name; writeToParcel and the Parcel
 * constructor must handle the fields in the same order, url then group, or each value lands in the
 * other field.
 */
package com.news.publication.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Background implements Parcelable {
    public String url;
    public String group;
    /**
     * Leaves group null; writeString accepts null, so an instance built this way still round-trips
     * through a Parcel.
     */
    public Background(String url) {
        this.url = url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.url);
        dest.writeString(this.group);
    }

    public Background(Parcel source) {
        this.url = source.readString();
        this.group = source.readString();
    }

    public static final Creator<Background> CREATOR = new Creator<Background>() {
        @Override
        public Background createFromParcel(Parcel source) {
            return new Background(source);
        }
        @Override
        public Background[] newArray(int size) {
            return new Background[size];
        }
    };
}
