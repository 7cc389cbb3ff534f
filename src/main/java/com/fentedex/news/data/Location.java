/*
 * Holds a post's place as three nullable strings and moves it across a Parcel; the reading
 * constructor and writeToParcel must keep the same field order, id then name then detail, or
 * values land in the wrong fields.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The place a post was made at, as articles carry it (and parcel it with them).
 */
public class Location implements Parcelable {
    public String id;
    public String name;
    public String detail;

    public Location() {
    }

    /**
     * Reads in exactly the order writeToParcel writes, so changing the order on one side alone
     * swaps values when the object is rebuilt.
     */
    protected Location(Parcel in) {
        id = in.readString();
        name = in.readString();
        detail = in.readString();
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(name);
        dest.writeString(detail);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<Location> CREATOR = new Creator<Location>() {
        @Override
        public Location createFromParcel(Parcel in) {
            return new Location(in);
        }

        @Override
        public Location[] newArray(int size) {
            return new Location[size];
        }
    };
}
