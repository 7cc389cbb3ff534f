/*
 * Parcelable holder for a tag's id, name and link URL. Its only constructor reads from a Parcel in
 * the same id, name, linkUrl order that writeToParcel writes, and CREATOR is the hook Android uses
 * to rebuild it.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;

public class HotTag implements Parcelable {
    public String id;
    public String name;
    public String linkUrl;


    public HotTag(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
        this.linkUrl = in.readString();
    }


    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.name);
        dest.writeString(this.linkUrl);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<HotTag> CREATOR = new Creator<HotTag>() {
        @Override
        public HotTag createFromParcel(Parcel source) {
            return new HotTag(source);
        }

        @Override
        public HotTag[] newArray(int size) {
            return new HotTag[size];
        }
    };
}
