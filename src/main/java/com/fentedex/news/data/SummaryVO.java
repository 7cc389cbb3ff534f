/*
 * Identifies a summary by its id and summaryType. It can be sent through a Parcel and used as a
 * key in hash-based collections.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

public class SummaryVO implements Parcelable {


    public String id;
    public String summaryType;

    /**
     * Two objects are equal when both id and summaryType match, and TextUtils.equals counts two
     * nulls as equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof SummaryVO)) {
            return false;
        }

        SummaryVO that = (SummaryVO) obj;

        return TextUtils.equals(this.summaryType, that.summaryType) && TextUtils.equals(this.id, that.id);
    }

    /**
     * Uses the same two fields as equals, with null adding 0. For example, id "a" and a null
     * summaryType give 31 × (31 + 97) + 0 = 3968. Because the fields are public, changing them
     * after insertion into a HashSet or HashMap makes the entry unreachable.
     */
    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((id == null) ? 0 : id.hashCode());
        result = prime * result + ((summaryType == null) ? 0 : summaryType.hashCode());
        return result;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(id);
        parcel.writeString(summaryType);
    }

    /**
     * Reads id before summaryType, matching writeToParcel.
     */
    public SummaryVO(Parcel in) {
        id = in.readString();
        summaryType = in.readString();
    }

    public static final Creator<SummaryVO> CREATOR = new Creator<SummaryVO>() {
        @Override
        public SummaryVO createFromParcel(Parcel in) {
            return new SummaryVO(in);
        }

        @Override
        public SummaryVO[] newArray(int size) {
            return new SummaryVO[size];
        }
    };
    public SummaryVO() {
    }

}
