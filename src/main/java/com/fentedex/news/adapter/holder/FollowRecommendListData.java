/*
 * Parcelable holder for a recommended-follows list: the labels, an id for the list and an expanded
 * flag. writeToParcel and the Parcel constructor must handle the fields in the same order: the
 * label list, then the id string, then the flag as one byte. Reordering either side would read the
 * wrong values back.
 */
package com.fentedex.news.adapter.holder;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentedex.common.data.FollowLabelData;

import java.util.List;

public class FollowRecommendListData implements Parcelable {
    /**
     * Null until setFollowLabelData is called; getSize reports 0 in that case.
     */
    private List<FollowLabelData> followLabelData;
    private String followId;
    private boolean expanded;

    /**
     * Only the id is set here; expanded starts false.
     */
    public FollowRecommendListData(String followId) {
        this.followId = followId;
    }

    public void setFollowLabelData(List<FollowLabelData> followLabelData) {
        this.followLabelData = followLabelData;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeTypedList(this.followLabelData);
        dest.writeString(this.followId);
        // The flag is stored as byte 1 for true and 0 for false. On reading, any nonzero byte
        // counts as true.
        dest.writeByte(this.expanded ? (byte) 1 : (byte) 0);
    }

    public FollowRecommendListData(Parcel in) {
        // Reads the list back with FollowLabelData.CREATOR, matching writeTypedList above.
        this.followLabelData = in.createTypedArrayList(FollowLabelData.CREATOR);
        this.followId = in.readString();
        this.expanded = in.readByte() != 0;
    }

    public static final Creator<FollowRecommendListData> CREATOR = new Creator<FollowRecommendListData>() {

        @Override
        public FollowRecommendListData createFromParcel(Parcel source) {
            return new FollowRecommendListData(source);
        }

        @Override
        public FollowRecommendListData[] newArray(int size) {
            return new FollowRecommendListData[size];
        }
    };

    public String getFollowId() {
        return followId;
    }

    public List<FollowLabelData> getFollowLabelData() {
        return followLabelData;
    }

    public int getSize() {
        return followLabelData != null ? followLabelData.size() : 0;
    }

    public boolean isExpanded() {
        return expanded;
    }

    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

}
