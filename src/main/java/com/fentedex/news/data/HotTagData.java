/*
 * Parcelable pair of a HotTag list and a moreLink string. writeTypedList writes each tag through
 * HotTag.writeToParcel, and createTypedArrayList rebuilds them with HotTag.CREATOR; a null list is
 * written as a null marker and comes back null. The list is written before the string to match the
 * read order.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class HotTagData implements Parcelable {
    public ArrayList<HotTag> hashTags;
    public String moreLink;

    public HotTagData(Parcel in) {
        this.hashTags = in.createTypedArrayList(HotTag.CREATOR);
        this.moreLink = in.readString();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.hashTags);
        dest.writeString(this.moreLink);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotTagData> CREATOR = new Creator<HotTagData>() {
        @Override
        public HotTagData createFromParcel(Parcel source) {
            return new HotTagData(source);
        }

        @Override
        public HotTagData[] newArray(int size) {
            return new HotTagData[size];
        }
    };
}
