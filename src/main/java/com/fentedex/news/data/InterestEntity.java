/*
 * Holds one selectable interest entry (name, id, selection flag and type) so Android can pass it
 * between components inside a Parcel. writeToParcel and the private Parcel constructor must handle
 * the fields in the same order: name, id, isSelected, type.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 阅读喜好实体
 */
public class InterestEntity implements Parcelable {
    public String name;
    public String id;
    public boolean isSelected;
    public String type;

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.name);
        dest.writeString(this.id);
        // The flag is sent as one byte, 1 for true and 0 for false. The reader treats any nonzero
        // byte as true.
        dest.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
        dest.writeString(this.type);
    }

    public InterestEntity() {
    }

    private InterestEntity(Parcel in) {
        this.name = in.readString();
        this.id = in.readString();
        this.isSelected = in.readByte() != 0;
        this.type = in.readString();
    }

    public static final Parcelable.Creator<InterestEntity> CREATOR = new Parcelable.Creator<InterestEntity>() {
        @Override
        public InterestEntity createFromParcel(Parcel source) {
            return new InterestEntity(source);
        }

        @Override
        public InterestEntity[] newArray(int size) {
            return new InterestEntity[size];
        }
    };
}
