/*
 * Describes a vote post and its options. It implements ICircle so it can be shown and shared
 * alongside other circle content, and it implements Parcelable so it can be passed between Android
 * components. writeToParcel and the Parcel constructor must list fields in the same order, and
 * OptionsBean follows the same rule for each option. Several ICircle methods return fixed values
 * instead of fields, so the kind, visibility and media type reported for a vote never vary per
 * instance.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;

import com.fentedex.news.circle.ICircle;

import java.util.List;

import app.util.ShareUtils;

public class VoteData implements Parcelable, ICircle {


    /**
     * These four public fields are not written to the Parcel, so an instance rebuilt from a Parcel
     * has them null or 0.
     */
    public SpecialCoverageVOBean specialCoverageVO;
    public TopicVOBean topicVO;
    public int contentType;
    public int repostNum;

    private String id;
    private String title;
    /**
     * Starts as an empty ArticleSource so getPublisher and getArticleSource return an object until
     * setPublisher or unparcelling replaces it.
     */
    private ArticleSource publisher = new ArticleSource();
    private String topicId;
    private int commentNum;
    private int likeNum;
    private long postTime;
    private int viewNum;
    private int shareNum;
    private String like;
    private boolean isVoted;
    private String selectId;
    private String desc;
    private String backgroundPic;
    private int status;
    private List<OptionsBean> options;


    /**
     * Builds the app's deep link for this vote with the host vote_detail. For id "42" the query
     * part is "?id=42", and a null id is formatted as the text "null".
     */
    public String getShareNativeLink() {
        return String.format("morebuzz://%s?id=%s", "vote_detail", id);
    }


    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.id);
        parcel.writeString(this.title);
        // The publisher writes itself through its own Parcelable code. The same ClassLoader must
        // be able to read it back in the constructor.
        parcel.writeParcelable(this.publisher, i);
        parcel.writeString(this.topicId);
        parcel.writeInt(this.commentNum);
        parcel.writeInt(this.likeNum);
        parcel.writeLong(this.postTime);
        parcel.writeInt(this.viewNum);
        parcel.writeInt(this.shareNum);
        parcel.writeString(this.like);
        // The boolean is stored as one byte, 1 or 0, and decoded on read as any non-zero value
        // meaning true.
        parcel.writeByte(this.isVoted ? (byte) 1 : (byte) 0);
        parcel.writeString(this.selectId);
        parcel.writeString(this.desc);
        parcel.writeString(this.backgroundPic);
        parcel.writeInt(this.status);
        // Writes the option count and then each OptionsBean through its writeToParcel, or a null
        // marker when options is null.
        parcel.writeTypedList(this.options);
    }

    public VoteData() {
    }

    public VoteData(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        // Uses ArticleSource's own ClassLoader to find its CREATOR. A publisher written as null
        // comes back as null, replacing the default empty instance.
        this.publisher = in.readParcelable(ArticleSource.class.getClassLoader());
        this.topicId = in.readString();
        this.commentNum = in.readInt();
        this.likeNum = in.readInt();
        this.postTime = in.readLong();
        this.viewNum = in.readInt();
        this.shareNum = in.readInt();
        this.like = in.readString();
        this.isVoted = in.readByte() != 0;
        this.selectId = in.readString();
        this.desc = in.readString();
        this.backgroundPic = in.readString();
        this.status = in.readInt();
        // Rebuilds the options through OptionsBean.CREATOR. A null list stays null.
        this.options = in.createTypedArrayList(OptionsBean.CREATOR);
    }

    public static final Creator<VoteData> CREATOR = new Creator<VoteData>() {
        @Override
        public VoteData createFromParcel(Parcel source) {
            return new VoteData(source);
        }

        @Override
        public VoteData[] newArray(int size) {
            return new VoteData[size];
        }
    };

    @Override
    public String getId() {
        return id;
    }

    @Override
    public int getCommentNum() {
        return commentNum;
    }

    @Override
    public int getRepostNum() {
        return repostNum;
    }

    @Override
    public int getLikeNum() {
        return likeNum;
    }

    @Override
    public String getLike() {
        return like;
    }

    @Override
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    @Override
    public String getShareText() {
        // The share text comes from ShareUtils applied to the deep link from getShareNativeLink,
        // so both depend on id being set.
        return ShareUtils.buildShareLink(getShareNativeLink());
    }

    @Override
    public ArticleSource getArticleSource() {
        return publisher;
    }

    /**
     * The next methods return fixed values: visibility 1, never offline, source type "10", media
     * type 6000, no sid and comment time 0. None of these values changes with the fields.
     */
    @Override
    public int getVisible() {
        return 1;
    }

    @Override
    public boolean isOffline() {
        return false;
    }

    @Override
    public String getShareImg() {
        return backgroundPic;
    }

    /**
     * Returns 0 whatever the public contentType field holds.
     */
    @Override
    public int getContentType() {
        return 0;
    }

    @Override
    public String getSourceType() {
        return "10";
    }

    @Override
    public String getSid() {
        return null;
    }

    /**
     * Left empty, so a comment time passed in is discarded, and getCommentTime keeps returning 0.
     */
    @Override
    public void setCommentTime(long commentTime) {

    }

    @Override
    public int getShareNum() {
        return shareNum;
    }

    @Override
    public int getMediaType() {
        return 6000;
    }

    @Override
    public long getCommentTime() {
        return 0;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatus() {
        return status;
    }

    public ArticleSource getPublisher() {
        return publisher;
    }

    public String getSelectId() {
        return selectId;
    }

    public long getPostTime() {
        return postTime;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public String getTopicId() {
        return topicId;
    }

    public int getViewNum() {
        return viewNum;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public boolean isIsVoted() {
        return isVoted;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIsVoted(boolean isVoted) {
        this.isVoted = isVoted;
    }

    public void setLike(String like) {
        this.like = like;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    /**
     * Does nothing, and getLocation always returns null, so no location is kept for a vote.
     */
    public void setLocation(String location) {

    }

    public Location getLocation() {
        return null;
    }

    public void setOptions(List<OptionsBean> options) {
        this.options = options;
    }

    public void setPostTime(long postTime) {
        this.postTime = postTime;
    }

    public void setPublisher(ArticleSource publisher) {
        this.publisher = publisher;
    }

    public void setSelectId(String selectId) {
        this.selectId = selectId;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public void setViewNum(int viewNum) {
        this.viewNum = viewNum;
    }

    /**
     * One selectable answer of a vote, with its text, vote count, total count, selection flags and
     * a percentage. Its Parcel layout is optionId, optionDesc, count, isSelected, totalCount,
     * isVoted, percent. writeToParcel and the Parcel constructor must follow that order.
     */
    public static class OptionsBean implements Parcelable{

        /**
         * This flag is not parcelled. Its initializer runs before the constructor body, so every
         * option rebuilt from a Parcel has canVoted true, whatever it was before.
         */
        public boolean canVoted = true;
        private String optionId;
        private String optionDesc;
        private int count;
        public boolean isSelected;
        /**
         * Written and read with the Parcel like count, but only reachable inside this class
         * because it has no getter or setter.
         */
        private int totalCount;
        public boolean isVoted;
        /**
         * Stored as a float and parcelled with writeFloat and readFloat.
         */
        public float percent;

        public OptionsBean() {
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel parcel, int i) {
            parcel.writeString(this.optionId);
            parcel.writeString(this.optionDesc);
            parcel.writeInt(this.count);
            parcel.writeByte(this.isSelected ? (byte) 1 : (byte) 0);
            parcel.writeInt(this.totalCount);
            parcel.writeByte(this.isVoted ? (byte) 1 : (byte) 0);
            parcel.writeFloat(this.percent);
        }

        public OptionsBean(Parcel in) {
            this.optionId = in.readString();
            this.optionDesc = in.readString();
            this.count = in.readInt();
            // Each flag byte is decoded as true when non-zero, matching the 1 or 0 written in
            // writeToParcel.
            this.isSelected = in.readByte() != 0;
            this.totalCount = in.readInt();
            this.isVoted = in.readByte() != 0;
            this.percent = in.readFloat();
        }

        public static final Creator<OptionsBean> CREATOR = new Creator<OptionsBean>() {
            @Override
            public OptionsBean createFromParcel(Parcel source) {
                return new OptionsBean(source);
            }

            @Override
            public OptionsBean[] newArray(int size) {
                return new OptionsBean[size];
            }
        };

        public int getCount() {
            return count;
        }

        public String getOptionDesc() {
            return optionDesc;
        }

        public String getOptionId() {
            return optionId;
        }

        public void setCount(int count) {
            this.count = count;
        }

        public void setOptionDesc(String optionDesc) {
            this.optionDesc = optionDesc;
        }

        public void setOptionId(String optionId) {
            this.optionId = optionId;
        }
    }

}
