/*
 * Holds one related topic as three strings and moves it across a Parcel so articles can carry
 * lists of them.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A topic related to an article: its id, name and type. Articles parcel their list of these.
 */
public class RelatedTopicsBean implements Parcelable {
    public String topicId;
    public String topicName;
    public String topicType;

    public RelatedTopicsBean() {
    }

    /**
     * Reads topicId, topicName and topicType in the order writeToParcel writes them; the two must
     * change together, or values land in the wrong fields.
     */
    protected RelatedTopicsBean(Parcel in) {
        topicId = in.readString();
        topicName = in.readString();
        topicType = in.readString();
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(topicId);
        dest.writeString(topicName);
        dest.writeString(topicType);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Parcelable requires this public static CREATOR field to rebuild single instances from a
     * Parcel and to allocate typed arrays of them.
     */
    public static final Creator<RelatedTopicsBean> CREATOR = new Creator<RelatedTopicsBean>() {
        @Override
        public RelatedTopicsBean createFromParcel(Parcel in) {
            return new RelatedTopicsBean(in);
        }

        @Override
        public RelatedTopicsBean[] newArray(int size) {
            // Returns an array of nulls with the requested length; the Parcel fills it afterwards.
            return new RelatedTopicsBean[size];
        }
    };
}
