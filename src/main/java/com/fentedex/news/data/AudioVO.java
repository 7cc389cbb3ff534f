/*
 * An audio item with three roles: Room stores it as an entity, with the publisher's columns
 * embedded and the cover list stored through ListConverters; Android passes it between components
 * as a Parcelable; and it answers ICircle queries for counts, likes and sharing. The Parcel
 * constructor and writeToParcel must keep the same field order, because a Parcel is read by
 * position. Equality and hashing look only at id, audioUrl, audioTime and audioSize, so two items
 * that differ in title or counts still match. Several ICircle methods return fixed values instead
 * of reading fields.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.fentedex.news.circle.ICircle;
import com.google.android.gms.internal.ads.cx0;

import java.util.List;

import app.util.ShareUtils;

/**
 * Room has no built-in column type for List<String>, so coverUrls is stored through the converters
 * in ListConverters.
 */
@TypeConverters(ListConverters.class)
@Entity
public class AudioVO implements Parcelable, ICircle {

    public String id;
    public String audioUrl;
    public long audioTime;
    public float audioSize;
    public String title;
    /**
     * Embedded flattens the ArticleSource fields into this entity's own columns rather than a
     * separate table.
     */
    @Embedded
    public ArticleSource publisher;
    public String duration;
    public String description;

    public String commentId;

    public int commentNum;

    public int likeNum;

    public int shareNum;

    public int contentType;

    public String topicId;

    public List<String> coverUrls;

    public int viewNum;

    /**
     * Not a Room column and not written to the Parcel either, so a parceled or loaded copy has
     * repostNum 0.
     */
    @Ignore
    public int repostNum;

    public int showStyle;

    public int sourceType;
    public String like;

    public String postTime;

    @Override
    public String getLike() {
        return like;
    }

    /**
     * The comment time is not kept: the setter discards its argument and getCommentTime below
     * returns 0 every time.
     */
    @Override
    public void setCommentTime(long commentTime) {
    }

    @Override
    public long getCommentTime() {
        return 0;
    }

    public void setLike(String like) {
        this.like = like;
    }

    /**
     * Always null for audio items, so callers of getSid must handle a null result.
     */
    @Override
    public String getSid() {
        return null;
    }


    public String getPostTime() {
        return postTime;
    }

    public void setPostTime(String postTime) {
        this.postTime = postTime;
    }

    /**
     * The location is not stored, and getLocation always returns null whatever was passed here.
     */
    public void setLocation(String location) {

    }

    @Override
    public boolean isOffline() {
        return false;
    }

    public Location getLocation() {
        return null;
    }

    /**
     * Returns the constant "6" and does not read the int sourceType field, which setSourceType,
     * Room and the Parcel still carry.
     */
    @Override
    public String getSourceType() {
        return "6";
    }

    public String getCommentId() {
        return commentId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public int getShowStyle() {
        return showStyle;
    }

    public void setShowStyle(int showStyle) {
        this.showStyle = showStyle;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    @Override
    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getViewNum() {
        return viewNum;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    public List<String> getCoverUrls() {
        return coverUrls;
    }

    @Override
    public int getVisible() {
        return 1;
    }

    /**
     * Fixed at 10 for every audio item, independent of contentType.
     */
    @Override
    public int getMediaType() {
        return 10;
    }

    public void setCoverUrls(List<String> coverUrls) {
        this.coverUrls = coverUrls;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public AudioVO() {
    }

    @Override
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public ArticleSource getPublisher() {
        return publisher;
    }

    public void setPublisher(ArticleSource publisher) {
        this.publisher = publisher;
    }

    public String getDuration() {
        return duration;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    @Override
    public int getCommentNum() {
        return commentNum;
    }

    @Override
    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    @Override
    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    @Override
    public int getRepostNum() {
        return repostNum;
    }


    public String getAudioUrl() {
        return audioUrl;
    }

    public void setAudioUrl(String audioUrl) {
        this.audioUrl = audioUrl;
    }

    public long getAudioTime() {
        return audioTime;
    }

    public void setAudioTime(long audioTime) {
        this.audioTime = audioTime;
    }

    public float getAudioSize() {
        return audioSize;
    }

    public void setAudioSize(float audioSize) {
        this.audioSize = audioSize;
    }

    @Override
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * The share text comes from passing getShareNativeLink's result to ShareUtils.buildShareLink,
     * so id is the only item data that goes into it.
     */
    @Override
    public String getShareText() {
        return ShareUtils.buildShareLink(getShareNativeLink());
    }

    public String getShareNativeLink() {
        return cx0.c(id);
    }

    /**
     * Uses the first cover as the share image; a null or empty coverUrls gives null rather than an
     * exception.
     */
    @Override
    public String getShareImg() {
        List<String> coverUrls = getCoverUrls();
        return coverUrls != null && !coverUrls.isEmpty() ? coverUrls.get(0) : null;
    }

    @Override
    public ArticleSource getArticleSource() {
        return publisher;
    }


    /**
     * Reads fields in exactly the order writeToParcel writes them. Adding, removing or reordering
     * a field on only one side shifts every later value, for example an int read where a String
     * was written.
     */
    public AudioVO(Parcel in) {
        id = in.readString();
        audioUrl = in.readString();
        audioTime = in.readLong();
        audioSize = in.readFloat();
        title = in.readString();
        // Passing ArticleSource's class loader lets the nested Parcelable be found on unpacking; a
        // null publisher written by writeParcelable comes back as null.
        publisher = in.readParcelable(ArticleSource.class.getClassLoader());
        duration = in.readString();
        commentId = in.readString();
        commentNum = in.readInt();
        likeNum = in.readInt();
        topicId = in.readString();
        contentType = in.readInt();
        viewNum = in.readInt();
        shareNum = in.readInt();
        showStyle = in.readInt();
        sourceType = in.readInt();
        like = in.readString();
        postTime = in.readString();
        description = in.readString();
        // Pairs with writeStringList; a null list is written as a marker and comes back null, not
        // empty.
        coverUrls = in.createStringArrayList();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * This order, with topicId before contentType and viewNum before shareNum, differs from the
     * field declaration order and is the order the Parcel constructor mirrors.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(audioUrl);
        dest.writeLong(audioTime);
        dest.writeFloat(audioSize);
        dest.writeString(title);
        dest.writeParcelable(publisher, flags);
        dest.writeString(duration);
        dest.writeString(commentId);
        dest.writeInt(commentNum);
        dest.writeInt(likeNum);
        dest.writeString(topicId);
        dest.writeInt(contentType);
        dest.writeInt(viewNum);
        dest.writeInt(shareNum);
        dest.writeInt(showStyle);
        dest.writeInt(sourceType);
        dest.writeString(like);
        dest.writeString(postTime);
        dest.writeString(description);
        dest.writeStringList(coverUrls);
    }

    /**
     * Uses instanceof, so an instance of a subclass can equal an AudioVO.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof AudioVO)) {
            return false;
        }
        AudioVO audioVO = (AudioVO) obj;
        // id and audioUrl may be null; two nulls compare equal, matching hashCode's null handling.
        return (this.audioTime == audioVO.audioTime &&
                this.audioSize == audioVO.audioSize &&
                (this.id == null ? audioVO.id == null : this.id.equals(audioVO.id)) &&
                (this.audioUrl == null ? audioVO.audioUrl == null : this.audioUrl.equals(audioVO.audioUrl)));

    }

    /**
     * Folds the same four fields as equals with the usual multiply-by-31 scheme, starting from 31
     * plus the id hash. The long audioTime becomes an int by XOR of its high and low halves:
     * 0x100000002 has halves 1 and 2, giving 3. audioSize contributes its raw float bits.
     */
    @Override
    public int hashCode() {
        int result = 31 + (id == null ? 0 : id.hashCode());
        result = 31 * result + (audioUrl == null ? 0 : audioUrl.hashCode());
        result = 31 * result + (int) (audioTime ^ (audioTime >>> 32));
        result = 31 * result + Float.floatToIntBits(audioSize);
        return result;
    }

    /**
     * Android uses this factory to rebuild AudioVO objects and arrays from a Parcel, as the
     * Parcelable contract requires.
     */
    public static final Creator<AudioVO> CREATOR = new Creator<AudioVO>() {
        @Override
        public AudioVO createFromParcel(Parcel in) {
            return new AudioVO(in);
        }

        @Override
        public AudioVO[] newArray(int size) {
            return new AudioVO[size];
        }
    };

    /**
     * Prints only the four fields that equals and hashCode use.
     */
    @Override
    public String toString() {
        return "AudioVO{" +
                "id='" + id + '\'' +
                ", audioUrl='" + audioUrl + '\'' +
                ", audioTime=" + audioTime +
                ", audioSize=" + audioSize +
                '}';
    }
}
