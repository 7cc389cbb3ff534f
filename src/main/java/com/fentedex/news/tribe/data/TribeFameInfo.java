/*
 * Parcelable holder for a tribe ranking: a list of TribeRankInfo entries, a separate selfRank
 * entry, and rankNum.
 */
package com.fentedex.news.tribe.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TribeFameInfo implements Parcelable {
    public List<TribeRankInfo> list;
    public TribeRankInfo selfRank;
    public int rankNum;

    /**
     * Reads the fields in the same order that writeToParcel writes them: selfRank, then list, then
     * rankNum. If one side changes without the other, the parcel is read wrongly.
     */
    public TribeFameInfo(Parcel in) {
        selfRank = in.readParcelable(TribeRankInfo.class.getClassLoader());
        list = in.createTypedArrayList(TribeRankInfo.CREATOR);
        rankNum = in.readInt();
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeParcelable(selfRank, flags);
        dest.writeTypedList(list);
        dest.writeInt(rankNum);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<TribeFameInfo> CREATOR = new Creator<TribeFameInfo>() {
        @Override
        public TribeFameInfo createFromParcel(Parcel in) {
            return new TribeFameInfo(in);
        }

        @Override
        public TribeFameInfo[] newArray(int size) {
            return new TribeFameInfo[size];
        }
    };
}
