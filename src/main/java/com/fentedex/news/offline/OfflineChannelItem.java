/*
 * Holds one channel's id, name and selection flag, and writes them to a Parcel and reads them
 * back.
 */
package com.fentedex.news.offline;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A channel offered for offline download, and whether the user picked it. Parcelable, so the
 * channel list travels to the settings screen and the choice back.
 */
public class OfflineChannelItem implements Parcelable {
    public String channelId;
    public String channelName;
    public boolean selected;

    public OfflineChannelItem() {
    }

    /**
     * Reads in the same order that writeToParcel writes: id, name, flag. Changing one order means
     * changing the other.
     */
    protected OfflineChannelItem(Parcel in) {
        channelId = in.readString();
        channelName = in.readString();
        selected = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(channelId);
        dest.writeString(channelName);
        // The flag goes out as a byte, 1 or 0, and any nonzero byte reads back as true.
        dest.writeByte((byte) (selected ? 1 : 0));
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * CREATOR lets Android rebuild single items and arrays from a Parcel.
     */
    public static final Creator<OfflineChannelItem> CREATOR = new Creator<OfflineChannelItem>() {
        @Override
        public OfflineChannelItem createFromParcel(Parcel in) {
            return new OfflineChannelItem(in);
        }

        @Override
        public OfflineChannelItem[] newArray(int size) {
            return new OfflineChannelItem[size];
        }
    };
}
