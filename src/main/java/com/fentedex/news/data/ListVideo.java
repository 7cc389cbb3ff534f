/*
 * Holds one video item as a Room entity, a Parcelable and an ICircle. The columns come from the
 * fields that are not marked @Ignore: coverUrls goes through ListConverters and publisher is
 * embedded. The @Ignore fields live only in memory and in parcels. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order, and equals and hashCode cover the
 * same set of fields. The share helpers build links from id and showStyle.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.Nullable;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.fentedex.common.BaseApp;
import com.fentedex.news.circle.ICircle;
import com.galviza.news.more.ke.R;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import app.util.ShareUtils;

@Entity
@TypeConverters(ListConverters.class)
public class ListVideo extends BaseData implements Parcelable, ICircle {

    public String id;
    public String title;

    public String videoUrl;
    /**
     * Not stored by Room, but still parcelled and compared in equals.
     */
    @Ignore
    public  String tybUrl;
    /**
     * Stored as a single column through ListConverters. getShareImg reads its first entry.
     */
    @TypeConverters(ListConverters.class)
    public List<String> coverUrls;
    @Ignore
    public List<String> fuzzyImgUrls;

    /**
     * Embedded without a prefix, so the columns of ArticleSource go into this table under their
     * own names. They must not repeat any column name of this class.
     */
    @Embedded
    public ArticleSource publisher;

    public String duration;
    public String releaseTime;
    public String commentId;
    public int commentNum;
    public int likeNum;
    public String topicId;
    public int contentType;
    public int height;
    public int width;
    public String like;
    @Nullable
    public String language;
    @Nullable
    public String showStyle;
    @Nullable
    public String sourceType;

    /**
     * durationNum and size are the two inputs of getVideoBitRate.
     */
    public long postTime;
    public long durationNum;
    public long size;
    public int viewNum;
    public int shareNum;
    
    /**
     * This flag and the two below are runtime state. They are parcelled and included in equals,
     * but not stored as columns.
     */
    @Ignore
    public boolean isPlayed = false;
    @Ignore
    public boolean isShare = false;
    @Ignore
    public boolean isUpload = false;

    @Ignore
    public String youtubeUrl;
    @Ignore
    public String gifUrl;
    @Ignore
    public boolean use_youtube_api;
    @Ignore
    public int repostNum;
    @Ignore
    public String videoDownloadUrl;
    @Ignore
    public String sourceFrom;

    /**
     * Compares every field except sourceFrom, including the runtime flags. A copy of the same
     * video with a different isPlayed is therefore not equal. hashCode uses the same fields.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        ListVideo listVideo = (ListVideo) o;
        return commentNum == listVideo.commentNum &&
                likeNum == listVideo.likeNum &&
                contentType == listVideo.contentType &&
                height == listVideo.height &&
                width == listVideo.width &&
                postTime == listVideo.postTime &&
                durationNum == listVideo.durationNum &&
                size == listVideo.size &&
                viewNum == listVideo.viewNum &&
                shareNum == listVideo.shareNum &&
                isPlayed == listVideo.isPlayed &&
                isShare == listVideo.isShare &&
                isUpload == listVideo.isUpload &&
                use_youtube_api == listVideo.use_youtube_api &&
                repostNum == listVideo.repostNum &&
                Objects.equals(id, listVideo.id) &&
                Objects.equals(title, listVideo.title) &&
                Objects.equals(videoUrl, listVideo.videoUrl) &&
                Objects.equals(tybUrl,listVideo.tybUrl)&&
                Objects.equals(coverUrls, listVideo.coverUrls) &&
                Objects.equals(fuzzyImgUrls, listVideo.fuzzyImgUrls) &&
                Objects.equals(publisher, listVideo.publisher) &&
                Objects.equals(duration, listVideo.duration) &&
                Objects.equals(releaseTime, listVideo.releaseTime) &&
                Objects.equals(commentId, listVideo.commentId) &&
                Objects.equals(topicId, listVideo.topicId) &&
                Objects.equals(like, listVideo.like) &&
                Objects.equals(language, listVideo.language) &&
                Objects.equals(showStyle, listVideo.showStyle) &&
                Objects.equals(sourceType, listVideo.sourceType) &&
                Objects.equals(youtubeUrl, listVideo.youtubeUrl) &&
                Objects.equals(gifUrl, listVideo.gifUrl) &&
                Objects.equals(videoDownloadUrl, listVideo.videoDownloadUrl);
    }

    /**
     * A showStyle of "200" gives 2001; any other value, null included, gives 2000.
     * getShareNativeLink and getShareText branch on the same check.
     */
    @Override
    public int getMediaType() {
        if ("200".equals(showStyle)) {
            return 2001;
        }
        return 2000;
    }

    @Override
    public int getLikeNum() {
        return likeNum;
    }

    /**
     * No-op override: nothing is stored, and getCommentTime always answers 0.
     */
    @Override
    public void setCommentTime(long timeStamp) {

    }

    @Override
    public long getCommentTime() {
        return 0;
    }

    /**
     * Always returns "1", regardless of the sourceType field.
     */
    @Override
    public String getSourceType() {
        return "1";
    }

    /**
     * Returns the first cover URL, or null when the list is null or empty.
     */
    @Override
    public String getShareImg() {
        return coverUrls == null || coverUrls.isEmpty() ? null : coverUrls.get(0);
    }

    /**
     * Builds the in-app link from a path chosen by showStyle and the id. For example, id "42" with
     * a null showStyle gives the path news_video_detail and the query id=42.
     */
    public String getShareNativeLink() {
        if ("200".equals(showStyle)) {
            return String.format("morebuzz://%s?id=%s", "news_lannetro_detail", id);
        }
        return String.format("morebuzz://%s?id=%s", "news_video_detail", id);
    }

    /**
     * Both branches return ShareUtils.buildVideoLink(id, getShareNativeLink()), so showStyle
     * changes the result only through the native link.
     */
    @Override
    public String getShareText() {
        if ("200".equals(showStyle)) {
            String text = ShareUtils.buildVideoLink(id, getShareNativeLink());
            BaseApp.getContext().getResources().getString(R.string.share_download_tip);
            return text;
        }
        return ShareUtils.buildVideoLink(id, getShareNativeLink());
    }

    /**
     * These ICircle overrides return fixed values: the sid is null and getVisible is 1.
     */
    @Override
    public String getSid() {
        return null;
    }

    @Override
    public ArticleSource getArticleSource() {
        return publisher;
    }

    @Override
    public int getVisible() {
        return 1;
    }

    @Override
    public int getRepostNum() {
        return repostNum;
    }

    @Override
    public int getShareNum() {
        return shareNum;
    }

    @Override
    public String getLike() {
        return like;
    }

    /**
     * Always returns null. The matching setLocation further down discards its argument.
     */
    public Location getLocation() {
        return null;
    }

    @Override
    public int getContentType() {
        return contentType;
    }

    @Override
    public String getTopicId() {
        return topicId;
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Hashes the same fields that equals compares, leaving out sourceFrom, so equal objects get
     * equal hashes.
     */
    @Override
    public int hashCode() {
        return Objects.hash(
                id,
                title,
                videoUrl,
                tybUrl,
                coverUrls,
                fuzzyImgUrls,
                publisher,
                duration,
                releaseTime,
                commentId,
                commentNum,
                likeNum,
                topicId,
                contentType,
                height,
                width,
                like,
                language,
                showStyle,
                sourceType,
                postTime,
                durationNum,
                size,
                viewNum,
                shareNum,
                isPlayed,
                isShare,
                isUpload,
                youtubeUrl,
                gifUrl,
                use_youtube_api,
                repostNum,
                videoDownloadUrl);
    }

    @Override
    public int getCommentNum() {
        return commentNum;
    }

    @Override
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    /**
     * A video always reports itself as not offline.
     */
    @Override
    public boolean isOffline() {
        return false;
    }

    public void setLocation(String location) {
    }

    public void setLike(String like) {
        this.like = like;
    }

    /**
     * 码率
     */
    public String getVideoBitRate(){
        // Both values must be positive, which avoids a division by zero. For example, size 1000
        // and durationNum 400 give "2.50". Locale.US makes the decimal separator a dot on every
        // device.
        if (size > 0 && durationNum > 0){
            DecimalFormat df = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));
            return df.format(size * 1.0f / durationNum);
        }

        return null;
    }

    /**
     * Prints a subset of the fields. tybUrl, fuzzyImgUrls, use_youtube_api, repostNum,
     * videoDownloadUrl and sourceFrom are left out.
     */
    @Override
    public String toString() {
        return "ListVideo{" +
                "id='" + id + '\'' +
                ", title='" + title + '\'' +
                ", videoUrl='" + videoUrl + '\'' +
                ", coverUrls=" + coverUrls +
                ", publisher=" + publisher +
                ", duration='" + duration + '\'' +
                ", releaseTime='" + releaseTime + '\'' +
                ", commentId='" + commentId + '\'' +
                ", commentNum=" + commentNum +
                ", likeNum=" + likeNum +
                ", topicId='" + topicId + '\'' +
                ", contentType=" + contentType +
                ", height=" + height +
                ", width=" + width +
                ", like='" + like + '\'' +
                ", language='" + language + '\'' +
                ", showStyle='" + showStyle + '\'' +
                ", sourceType='" + sourceType + '\'' +
                ", postTime=" + postTime +
                ", durationNum=" + durationNum +
                ", size=" + size +
                ", viewNum=" + viewNum +
                ", shareNum=" + shareNum +
                ", isPlayed=" + isPlayed +
                ", isShare=" + isShare +
                ", isUpload=" + isUpload +
                ", youtubeUrl='" + youtubeUrl + '\'' +
                ", gifUrl='" + gifUrl + '\'' +
                '}';
    }

    /**
     * The type is fixed at 1 for every instance.
     */
    @Override
    public int getType() {
        return 1;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The order written here is the order the Parcel constructor reads. Adding a field means
     * inserting it at the same position in both. Booleans are written as a byte of 1 or 0.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.title);
        dest.writeString(this.videoUrl);
        dest.writeString(this.tybUrl);
        dest.writeStringList(this.coverUrls);
        dest.writeStringList(this.fuzzyImgUrls);
        // Needs ArticleSource to be Parcelable. The constructor reads it back with the class
        // loader of ArticleSource.
        dest.writeParcelable(this.publisher, flags);
        dest.writeString(this.duration);
        dest.writeString(this.releaseTime);
        dest.writeString(this.commentId);
        dest.writeInt(this.commentNum);
        dest.writeInt(this.likeNum);
        dest.writeString(this.topicId);
        dest.writeInt(this.contentType);
        dest.writeInt(this.height);
        dest.writeInt(this.width);
        dest.writeString(this.like);
        dest.writeString(this.language);
        dest.writeString(this.showStyle);
        dest.writeString(this.sourceType);
        dest.writeLong(this.postTime);
        dest.writeLong(this.durationNum);
        dest.writeLong(this.size);
        dest.writeInt(this.viewNum);
        dest.writeInt(this.shareNum);
        dest.writeByte((byte) (this.isPlayed ? 1 : 0));
        dest.writeByte((byte) (this.isShare ? 1 : 0));
        dest.writeByte((byte) (this.isUpload ? 1 : 0));
        dest.writeString(this.youtubeUrl);
        dest.writeString(this.gifUrl);
        dest.writeByte(use_youtube_api ? (byte) 1 : (byte) 0);
        dest.writeInt(this.repostNum);
        dest.writeString(this.videoDownloadUrl);
        dest.writeString(this.sourceFrom);
    }

    public ListVideo() {
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them. Any nonzero byte counts as
     * true.
     */
    public ListVideo(Parcel in) {
        this.id = in.readString();
        this.title = in.readString();
        this.videoUrl = in.readString();
        this.tybUrl = in.readString();
        this.coverUrls = in.createStringArrayList();
        this.fuzzyImgUrls = in.createStringArrayList();
        this.publisher = in.readParcelable(ArticleSource.class.getClassLoader());
        this.duration = in.readString();
        this.releaseTime = in.readString();
        this.commentId = in.readString();
        this.commentNum = in.readInt();
        this.likeNum = in.readInt();
        this.topicId = in.readString();
        this.contentType = in.readInt();
        this.height = in.readInt();
        this.width = in.readInt();
        this.like = in.readString();
        this.language = in.readString();
        this.showStyle = in.readString();
        this.sourceType = in.readString();
        this.postTime = in.readLong();
        this.durationNum = in.readLong();
        this.size = in.readLong();
        this.viewNum = in.readInt();
        this.shareNum = in.readInt();
        this.isPlayed = in.readByte() != 0;
        this.isShare = in.readByte() != 0;
        this.isUpload = in.readByte() != 0;
        this.youtubeUrl = in.readString();
        this.gifUrl = in.readString();
        this.use_youtube_api = in.readByte() != 0;
        this.repostNum = in.readInt();
        this.videoDownloadUrl = in.readString();
        this.sourceFrom = in.readString();
    }

    /**
     * Used by Android to rebuild instances from a Parcel, and to size arrays of them.
     */
    public static final Creator<ListVideo> CREATOR = new Creator<ListVideo>() {
        @Override
        public ListVideo createFromParcel(Parcel source) {
            return new ListVideo(source);
        }

        @Override
        public ListVideo[] newArray(int size) {
            return new ListVideo[size];
        }
    };

}
