/*
 * Parcelable holder for a comment attached to a topic. It has six comment strings and a list of
 * RelatedTopicsBean. The Parcel constructor and writeToParcel must keep the same field order, the
 * six strings and then the list. The nested list is written with each RelatedTopicsBean's own
 * writeToParcel and rebuilt through RelatedTopicsBean.CREATOR. Both classes must therefore agree
 * on the layout of the nested items.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class TopicVOBean implements Parcelable {
    private String boutiqueCommentId;
    private String comment;
    private String commentUserId;
    private String commentUserName;
    private String commentUserLogo;
    private String commentId;
    /**
     * Unlike the other fields, this one is public as well as exposed through its getter and
     * setter, so callers can replace or edit it directly.
     */
    public List<RelatedTopicsBean> topicList;

    public TopicVOBean(Parcel in) {
        boutiqueCommentId = in.readString();
        comment = in.readString();
        commentUserId = in.readString();
        commentUserName = in.readString();
        commentUserLogo = in.readString();
        commentId = in.readString();
        // A list written as null is read back as null. Otherwise a new ArrayList is built by
        // RelatedTopicsBean.CREATOR.
        topicList = in.createTypedArrayList(RelatedTopicsBean.CREATOR);
    }

    public static final Creator<TopicVOBean> CREATOR = new Creator<TopicVOBean>() {
        @Override
        public TopicVOBean createFromParcel(Parcel in) {
            return new TopicVOBean(in);
        }

        @Override
        public TopicVOBean[] newArray(int size) {
            return new TopicVOBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(boutiqueCommentId);
        parcel.writeString(comment);
        parcel.writeString(commentUserId);
        parcel.writeString(commentUserName);
        parcel.writeString(commentUserLogo);
        parcel.writeString(commentId);
        // Writes the element count and then each element, or a null marker when topicList is null.
        parcel.writeTypedList(topicList);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getBoutiqueCommentId() {
        return boutiqueCommentId;
    }

    public String getComment() {
        return comment;
    }

    public String getCommentId() {
        return commentId;
    }

    public String getCommentUserId() {
        return commentUserId;
    }

    public String getCommentUserLogo() {
        return commentUserLogo;
    }

    public String getCommentUserName() {
        return commentUserName;
    }

    public List<RelatedTopicsBean> getTopicList() {
        return topicList;
    }

    public void setBoutiqueCommentId(String boutiqueCommentId) {
        this.boutiqueCommentId = boutiqueCommentId;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setCommentUserId(String commentUserId) {
        this.commentUserId = commentUserId;
    }

    public void setCommentUserLogo(String commentUserLogo) {
        this.commentUserLogo = commentUserLogo;
    }

    public void setCommentUserName(String commentUserName) {
        this.commentUserName = commentUserName;
    }

    public void setTopicList(List<RelatedTopicsBean> topicList) {
        this.topicList = topicList;
    }
}
