/*
 * Holds one feed item that is both a Room entity and a Parcelable. Only fields without @Ignore
 * become columns: list fields are stored as JSON through ListConverters and the publisher as pub_
 * columns. The Parcel path carries every field except hotComment and myComment. getType turns the
 * server showStyle into an internal type code, and getSourceType, getShareText, getShareNativeLink
 * and getMediaType all branch on that code, so changing one mapping also changes sharing and
 * source reporting. mergeStaticDynamic lays fresh counters and publisher from a second copy over a
 * stored one, and equals and hashCode key on the id whenever it is non-empty.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.TypeConverters;

import com.fentedex.common.BaseApp;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.adapter.holder.FollowRecommendListData;
import com.fentedex.news.circle.ICircle;
import com.fentedex.news.football.data.Match;
import com.fentedex.news.tribe.data.TribeInfo;
import com.google.android.gms.internal.ads.cx0;
import com.galviza.news.more.ke.R;

import app.country.CountryManager;
import app.config.FeatureFlags;
import app.util.ShareUtils;

import java.util.List;
import java.util.Objects;

@Entity
@TypeConverters(ListConverters.class)
public class ListArticle extends BaseData implements Parcelable, ICircle {
    /**
     * Neither comment field is written to the Parcel, so both are null on any copy rebuilt from a
     * Parcel.
     */
    @Ignore
    public FeedComment hotComment;
    @Ignore
    public FeedComment myComment;
    /**
     * Starts as an empty string rather than null; while it stays empty, equals falls back to
     * comparing showStyle and the list fields.
     */
    public String id = "";
    public int showStyle;
    public int subStyle;
    public int sourceType;
    public String sid;
    public String originUrl;
    public String topicId;
    public int contentType;
    @Ignore
    public boolean isClicked;
    @Ignore
    public boolean isAudio;
    @Ignore
    public boolean readMore;

    @Ignore
    public int originalMode;
    public String commentId;
    public int commentNum;

    @Ignore
    public int repostNum;

    public int likeNum;

    @Ignore
    public String like;
    /**
     * Its columns are named with the pub_ prefix. The default instance keeps getArticleSource
     * non-null for a new object, but the Parcel constructor overwrites it with whatever was
     * written, which may be null.
     */
    @Embedded(prefix = "pub_")
    public ArticleSource publisher = new ArticleSource();
    @Ignore
    public boolean isRecommend = false;
    @Ignore
    public boolean isEnd = false;
    @Ignore
    public boolean isSummary;
    @Ignore
    public int indexOfRecommend;
    @Ignore
    public String showTitle;
    @Ignore
    public String shortLink;
    public String title;
    public String releaseTime;
    @Ignore
    public Location location;
    public long postTime;
    @Deprecated
    public long updateTime;
    /**
     * Stored as a JSON column through ListConverters; getType also checks it, because showStyle 5
     * maps to a different type code depending on whether this list has entries.
     */
    public List<MicroBlog> microblogVOS;
    public String body;
    public List<String> imgUrls;
    @Ignore
    public List<String> fuzzyImgUrls;
    @Ignore
    public List<String> firstCategories;
    @Ignore
    public boolean showViewNum;
    /**
     * Starts at -1 rather than 0, and writeToParcel carries the value as is, so a parceled copy
     * keeps -1 too.
     */
    @Ignore
    public long viewNum = -1;

    @Ignore
    public int shareNum;
    @Ignore
    public boolean isShare;
    @Ignore
    public List<FollowLabelData> follows;
    @Ignore
    public List<Match> footballMatches;
    @Ignore
    public Match footballMatch;
    @Ignore
    public boolean isRelated;
    /**
     * Defaults to true, unlike the other flags; because it is parceled, a copy keeps whatever
     * value it was set to.
     */
    @Ignore
    public boolean isShowRelatedNews = true;
    @Ignore
    public List<ListVideo> videos;
    @Ignore
    public List<TribeInfo> tribeVOS;


    @Ignore
    public AudioVO audioVO;
    @Ignore
    public boolean isAudioPlaying;
    @Ignore
    public boolean isEditorPicks;
    @Ignore
    public boolean isPreLoad;

    @Ignore
    public TopicVOBean topicVO;
    @Ignore
    public SpecialCoverageVOBean specialCoverageVO;
    @Ignore
    public List<RelatedTopicsBean> relatedTopics;
    @Ignore
    public VoteData voteVO;

    @Ignore
    public String backgroundPic;
    public List<HashTag> hashTag;
    /**
     * Nested item of the same class, parceled recursively through writeParcelable, so a chain of
     * originals is written and read in full.
     */
    @Ignore
    public ListArticle originContent;
    @Ignore
    public String originDeleteReason;
    @Ignore
    public TribeInfo tribeInfo;
    @Ignore
    public List<FollowLabelData> users;
    @Ignore
    public FollowRecommendListData recommendListData;
    @Ignore
    public boolean showFollowTip;
    @Ignore
    public boolean isTop = false;
    @Ignore
    public boolean isFeatured = false;
    @Ignore
    public long commentTime;
    @Ignore
    public boolean showCommentInput = false;
    @Ignore
    public boolean isOffline = false;
    /**
     * Defaults to 1 and is returned unchanged by getVisible.
     */
    @Ignore
    public int visible = 1;
    //广告请求
    @Ignore
    public List<Ad> ads;

    public String headerLogoUrl;

    /**
     * Used as a case label in getType, where it maps to type 22.
     */
    public static final int SHOW_STYLE_YOUTUBE_HEADLINE = 501;

    public ListArticle() {
    }

    public boolean isRecommend() {
        return isRecommend;
    }

    /**
     * Overlays the fields of dynamic that carry a value onto data in place, and returns data so
     * callers can chain the call. Text fields are taken only when non-empty, counters only when
     * positive, and showStyle only when non-zero.
     */
    public static ListArticle mergeStaticDynamic(ListArticle data, ListArticle dynamic) {
        if (data != null && dynamic != null) {
            // The whole publisher object is swapped only when the dynamic copy names an author, so
            // a blank dynamic publisher never wipes a stored one.
            if (dynamic.publisher != null && !TextUtils.isEmpty(dynamic.publisher.authorId)) {
                data.publisher = dynamic.publisher;
            }
            if (!TextUtils.isEmpty(dynamic.like)) {
                data.like = dynamic.like;
            }
            // A zero or negative count never overwrites: if data.likeNum is 42 and dynamic.likeNum
            // is 0, the result keeps 42, and a count can therefore never be cleared through this
            // method.
            if (dynamic.likeNum > 0) {
                data.likeNum = dynamic.likeNum;
            }
            if (dynamic.repostNum > 0) {
                data.repostNum = dynamic.repostNum;
            }
            if (dynamic.commentNum > 0) {
                data.commentNum = dynamic.commentNum;
            }
            if (dynamic.shareNum > 0) {
                data.shareNum = dynamic.shareNum;
            }
            if (!TextUtils.isEmpty(dynamic.topicId)) {
                data.topicId = dynamic.topicId;
            }
            if (dynamic.showStyle != 0) {
                data.showStyle = dynamic.showStyle;
            }
        }
        // With data null, dynamic is returned untouched; with both null, the result is null.
        return data == null ? dynamic : data;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        ListArticle that = (ListArticle) o;
        // When this item has an id, only the ids decide, matching hashCode; other fields are not
        // compared.
        if (!TextUtils.isEmpty(id)) {
            return id.equals(that.id);
        }
        // Without an id, two items are equal when showStyle and the five list fields match; title,
        // body and counters are ignored.
        if (showStyle != that.showStyle) {
            return false;
        }
        if (!Objects.equals(tribeVOS, that.tribeVOS)) {
            return false;
        }
        if (!Objects.equals(videos, that.videos)) {
            return false;
        }
        if (!Objects.equals(follows, that.follows)) {
            return false;
        }
        if (!Objects.equals(relatedTopics, that.relatedTopics)) {
            return false;
        }
        if (!Objects.equals(footballMatches, that.footballMatches)) {
            return false;
        }
        return true;
    }

    /**
     * A non-empty id alone decides the hash, matching equals. Items without an id hash id
     * together with showStyle.
     */
    @Override
    public int hashCode() {
        if (!TextUtils.isEmpty(id)) {
            return id.hashCode();
        }
        return Objects.hash(id, showStyle);
    }

    @Override
    public String getId() {
        return id;
    }

    /**
     * Maps the getType code to a string code; for example showStyle 200 gives type 4 and showStyle
     * 201 gives type 6, and both return "1". Any code not listed, including the -100000 for an
     * unknown showStyle, returns "0".
     */
    @Override
    public String getSourceType() {
        int type = getType();
        if (type == 7000
                || type == 16
                || type == 150
                || type == 15
        ) {
            return "4";
        } else if (type == 4) {
            return "1";
        } else if (type == 7002) {
            return "12";
        } else if (type == 6) {
            return "1";
        } else if (type == 10) {
            return "6";
        } else if (type == 6000) {
            return "10";
        } else if (type == 11) {
            return "7";
        } else {
            return "0";
        }
    }

    /**
     * Builds the text to share from the getType code: the first video's own share text, a web page
     * URL with a deep link added, or a link built by ShareUtils from getShareNativeLink.
     */
    @Override
    public String getShareText() {
        int type = getType();
        if (type == 6) {
            // Returns an empty string rather than null when the list is null or empty.
            return videos != null && videos.size() > 0 ? videos.get(0).getShareText() : "";
        } else if (type == 2000) {
            return videos != null && videos.size() > 0 ? videos.get(0).getShareText() : "";
        } else if (type == 150
                || type == 7000
                || type == 7002
                || type == 15) {
            // Web detail URL for the micro-blog types. The lang and country query values come from
            // CountryManager, and the source parameter wraps an app deep link with the same id.
            // The trailing newline is part of the returned text.
            return FeatureFlags.baseUrl + "microblogs_detail?id=" + id +
                    String.format("&lang=%s&country=%s", CountryManager.getLanguage2(), CountryManager.getSavedCountryCode()) +
                    ShareUtils.buildSourceParam(String.format("morebuzz://%s?id=%s",
                            "micro_blog_detail", id)) + "\n";
        } else if (type == 16) {
            // Same as the micro-blog URL, with isVideo=true added to both the web URL and the deep
            // link.
            return FeatureFlags.baseUrl + "microblogs_detail?id=" + id + "&isVideo=true" +
                    String.format("&lang=%s&country=%s", CountryManager.getLanguage2(), CountryManager.getSavedCountryCode()) +
                    ShareUtils.buildSourceParam(String.format("morebuzz://%s?id=%s&isVideo=true",
                            "micro_blog_detail", id)) + "\n";
        } else if (type == 6000) {
            // Depends on getShareNativeLink returning a link for this type; 6000, 10 and 21 are
            // exactly the types for which it returns one.
            return ShareUtils.buildShareLink(getShareNativeLink());
        } else if (type == 10
                || type == 21) {
            return ShareUtils.buildShareLink(getShareNativeLink());
        } else {
            // Every other code, including unmapped styles, shares the article page; the embedded
            // deep link always carries isPush=false.
            return FeatureFlags.baseUrl + "article/" + id
                    + String.format("?lang=%s&country=%s", CountryManager.getLanguage2(), CountryManager.getSavedCountryCode())
                    + ShareUtils.buildSourceParam(String.format("morebuzz://%s?id=%s&isPush=%s",
                    "news_article_detail", this.id, false)) + "\n";
        }
    }

    /**
     * Returns a deep link only for types 10, 6000 and 21, and null for every other type, so
     * callers outside getShareText must check for null.
     */
    public String getShareNativeLink() {
        int type = getType();
        if (type == 10) {
            return cx0.c(id);
        } else if (type == 6000) {
            return String.format("morebuzz://%s?id=%s",
                    "vote_detail", id);
        } else if (type == 21) {
            return String.format("morebuzz://%s?id=%s",
                    "news_live_detail", id);
        }
        return null;
    }

    @Override
    public String getShareImg() {
        // Null, not an empty string, when there are no images.
        if (imgUrls != null && !imgUrls.isEmpty()) {
            return imgUrls.get(0);
        }
        return null;
    }

    /**
     * Chooses a localized label from subStyle, and returns an empty string for any value not
     * listed.
     */
    public String getSubTitle() {
        switch (subStyle) {
            case 2:
                // Reads the string through the application context held by BaseApp, so it can only
                // be called once that context is set.
                return BaseApp.getContext().getString(R.string.headline);
            case 1:
                return BaseApp.getContext().getString(R.string.latest);
            case 3:
                return BaseApp.getContext().getString(R.string.hot);
            case 11:
            case 12:
            case 13:
                return BaseApp.getContext().getString(R.string.live);
            default:
                return "";
        }
    }

    @Override
    public ArticleSource getArticleSource() {
        return publisher;
    }

    public Location getLocation() {
        return location;
    }

    public void setLocation(String location) {

    }

    @Override
    public long getCommentTime() {
        return commentTime;
    }

    @Override
    public void setCommentTime(long commentTime) {
        this.commentTime = commentTime;
    }

    @Override
    public int getCommentNum() {
        return commentNum;
    }

    @Override
    public void setCommentNum(int commentNum) {
        this.commentNum = commentNum;
    }

    @Override
    public String getLike() {
        return like;
    }

    public void setLike(String like) {
        this.like = like;
    }

    @Override
    public int getLikeNum() {
        return likeNum;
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
    public int getContentType() {
        return contentType;
    }

    @Override
    public String getTopicId() {
        return topicId;
    }

    @Override
    public int getVisible() {
        return visible;
    }

    /**
     * Same code as getType, so media type and display type cannot differ.
     */
    @Override
    public int getMediaType() {
        return getType();
    }

    @Override
    public boolean isOffline() {
        return isOffline;
    }

    @Override
    public String getSid() {
        return sid;
    }

    public void setSid(String sid) {
        this.sid = sid;
    }

    public boolean isEnd() {
        return isEnd;
    }

    /**
     * Translates the server showStyle into the internal type code that the other methods branch
     * on. Most styles map to a fixed code, such as 600 to 6000 and 501 to 22, and any unknown
     * style gives -100000.
     */
    @Override
    public int getType() {
        switch (showStyle) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return -12;
            case 5:
                // showStyle 5 splits in two: with at least one micro-blog it gives 15, and with a
                // null or empty list it gives 150, and getShareText and getSourceType treat both
                // the same.
                if (microblogVOS != null && microblogVOS.size() > 0) {
                    return 15;
                }
                return 150;
            case 6:
                return 16;
            case 7:
                return 7;
            case 8:
                return 11;
            case 9:
                return 19;
            case 10:
                return 12;
            case 11:
                return 20;
            case 20:
                return -4;
            case 51:
                return 7000;
            case 52:
                return 7002;
            case 100:
                return -9;
            case 200:
                return 4;
            case 201:
            case 202:
                return 6;
            case 300:
                return 8;
            case 400:
                return 9;
            case 401:
                return 10;
            case 500:
                return 21;
            case SHOW_STYLE_YOUTUBE_HEADLINE:
                return 22;
            case 600:
                return 6000;
            case 700:
                return -24;
            case 800:
                return 30;
            case 801:
                return 31;
            case 900:
                return 5;
            case 901:
                return -5;
            default:
                return -100000;
        }
    }

    /**
     * Used by readParcelable and createTypedArrayList, including for nested originContent.
     */
    public static final Creator<ListArticle> CREATOR = new Creator<ListArticle>() {
        @Override
        public ListArticle createFromParcel(Parcel in) {
            return new ListArticle(in);
        }

        @Override
        public ListArticle[] newArray(int size) {
            return new ListArticle[size];
        }
    };

    /**
     * Reads fields in exactly the order writeToParcel writes them; adding, removing or reordering
     * a field in one method without the other shifts every later read and corrupts the object.
     * Booleans come back from single bytes, with any non-zero byte read as true.
     */
    public ListArticle(Parcel in) {
        id = in.readString();
        showStyle = in.readInt();
        subStyle = in.readInt();
        sourceType = in.readInt();
        sid = in.readString();
        showTitle = in.readString();
        shortLink = in.readString();
        headerLogoUrl = in.readString();
        title = in.readString();
        publisher = in.readParcelable(ArticleSource.class.getClassLoader());
        releaseTime = in.readString();
        location = in.readParcelable(Location.class.getClassLoader());
        postTime = in.readLong();
        showViewNum = in.readByte() != 0;
        viewNum = in.readLong();
        updateTime = in.readLong();
        commentId = in.readString();
        commentNum = in.readInt();
        like = in.readString();
        likeNum = in.readInt();
        microblogVOS = in.createTypedArrayList(MicroBlog.CREATOR);
        shareNum = in.readInt();
        isShare = in.readByte() != 0;
        body = in.readString();
        imgUrls = in.createStringArrayList();
        fuzzyImgUrls = in.createStringArrayList();
        originUrl = in.readString();
        topicId = in.readString();
        contentType = in.readInt();
        firstCategories = in.createStringArrayList();
        isClicked = in.readByte() != 0;
        follows = in.createTypedArrayList(FollowLabelData.CREATOR);
        footballMatch = in.readParcelable(Match.class.getClassLoader());
        footballMatches = in.createTypedArrayList(Match.CREATOR);
        isRelated = in.readByte() != 0;
        isShowRelatedNews = in.readByte() != 0;
        videos = in.createTypedArrayList(ListVideo.CREATOR);
        tribeVOS = in.createTypedArrayList(TribeInfo.CREATOR);
        isAudio = in.readByte() != 0;
        readMore = in.readByte() != 0;
        isSummary = in.readByte() != 0;
        audioVO = in.readParcelable(AudioVO.class.getClassLoader());
        isAudioPlaying = in.readByte() != 0;
        isEditorPicks = in.readByte() != 0;
        isPreLoad = in.readByte() != 0;
        topicVO = in.readParcelable(TopicVOBean.class.getClassLoader());
        specialCoverageVO = in.readParcelable(SpecialCoverageVOBean.class.getClassLoader());
        relatedTopics = in.createTypedArrayList(RelatedTopicsBean.CREATOR);
        voteVO = in.readParcelable(VoteData.class.getClassLoader());
        backgroundPic = in.readString();
        hashTag = in.createTypedArrayList(HashTag.CREATOR);
        originalMode = in.readInt();
        indexOfRecommend = in.readInt();
        // Recursive read of the nested original item, matching the write at the same position in
        // writeToParcel.
        originContent = in.readParcelable(ListArticle.class.getClassLoader());
        originDeleteReason = in.readString();
        repostNum = in.readInt();
        tribeInfo = in.readParcelable(TribeInfo.class.getClassLoader());
        users = in.createTypedArrayList(FollowLabelData.CREATOR);
        recommendListData = in.readParcelable(FollowRecommendListData.class.getClassLoader());
        showFollowTip = in.readByte() != 0;
        isTop = in.readByte() != 0;
        isFeatured = in.readByte() != 0;
        commentTime = in.readLong();
        showCommentInput = in.readByte() != 0;
        isOffline = in.readByte() != 0;
        visible = in.readInt();
        ads = in.createTypedArrayList(Ad.CREATOR);
        isRecommend = in.readByte() != 0;
        isEnd = in.readByte() != 0;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes fields in the order the Parcel constructor reads them, with booleans as bytes 1 or 0
     * and lists as typed lists.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeInt(showStyle);
        dest.writeInt(subStyle);
        dest.writeInt(sourceType);
        dest.writeString(sid);
        dest.writeString(showTitle);
        dest.writeString(shortLink);
        dest.writeString(headerLogoUrl);
        dest.writeString(title);
        // The incoming flags are passed on to every nested Parcelable so they serialize under the
        // same conditions.
        dest.writeParcelable(publisher, flags);
        dest.writeString(releaseTime);
        dest.writeParcelable(location, flags);
        dest.writeLong(postTime);
        dest.writeByte((byte) (showViewNum ? 1 : 0));
        dest.writeLong(viewNum);
        dest.writeLong(updateTime);
        dest.writeString(commentId);
        dest.writeInt(commentNum);
        dest.writeString(like);
        dest.writeInt(likeNum);
        dest.writeTypedList(microblogVOS);
        dest.writeInt(shareNum);
        dest.writeByte((byte) (isShare ? 1 : 0));
        dest.writeString(body);
        dest.writeStringList(imgUrls);
        dest.writeStringList(fuzzyImgUrls);
        dest.writeString(originUrl);
        dest.writeString(topicId);
        dest.writeInt(contentType);
        dest.writeStringList(firstCategories);
        dest.writeByte((byte) (isClicked ? 1 : 0));
        dest.writeTypedList(follows);
        dest.writeParcelable(footballMatch, flags);
        dest.writeTypedList(footballMatches);
        dest.writeByte((byte) (isRelated ? 1 : 0));
        dest.writeByte((byte) (isShowRelatedNews ? 1 : 0));
        dest.writeTypedList(videos);
        dest.writeTypedList(tribeVOS);
        dest.writeByte((byte) (isAudio ? 1 : 0));
        dest.writeByte((byte) (readMore ? 1 : 0));
        dest.writeByte((byte) (isSummary ? 1 : 0));
        dest.writeParcelable(audioVO, flags);
        dest.writeByte((byte) (isAudioPlaying ? 1 : 0));
        dest.writeByte((byte) (isEditorPicks ? 1 : 0));
        dest.writeByte((byte) (isPreLoad ? 1 : 0));
        dest.writeParcelable(topicVO, flags);
        dest.writeParcelable(specialCoverageVO, flags);
        dest.writeTypedList(relatedTopics);
        dest.writeParcelable(voteVO, flags);
        dest.writeString(backgroundPic);
        dest.writeTypedList(hashTag);
        dest.writeInt(originalMode);
        dest.writeInt(indexOfRecommend);
        dest.writeParcelable(originContent, flags);
        dest.writeString(originDeleteReason);
        dest.writeInt(repostNum);
        dest.writeParcelable(tribeInfo, flags);
        dest.writeTypedList(users);
        dest.writeParcelable(recommendListData, flags);
        dest.writeByte((byte) (showFollowTip ? 1 : 0));
        dest.writeByte((byte) (isTop ? 1 : 0));
        dest.writeByte((byte) (isFeatured ? 1 : 0));
        dest.writeLong(commentTime);
        dest.writeByte((byte) (showCommentInput ? 1 : 0));
        dest.writeByte((byte) (isOffline ? 1 : 0));
        dest.writeInt(visible);
        dest.writeTypedList(ads);
        dest.writeByte((byte) (isRecommend ? 1 : 0));
        dest.writeByte((byte) (isEnd ? 1 : 0));
    }

    /**
     * Narrows the return type so callers get a ListArticle without a cast; the copy itself comes
     * from the superclass clone.
     */
    @NonNull
    @Override
    public ListArticle clone() throws CloneNotSupportedException {
        return ((ListArticle) super.clone());
    }

    /**
     * Ad slot record carried inside the item's ads list; it can only be built from a Parcel.
     */
    public static class Ad implements Parcelable {
        public String advertisingId;
        public int type;

        /**
         * Field order must match writeToParcel below: the id string first, then the int type.
         */
        public Ad(Parcel in) {
            advertisingId = in.readString();
            type = in.readInt();
        }

        public static final Creator<Ad> CREATOR = new Creator<Ad>() {
            @Override
            public Ad createFromParcel(Parcel in) {
                return new Ad(in);
            }

            @Override
            public Ad[] newArray(int size) {
                return new Ad[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(advertisingId);
            dest.writeInt(type);
        }
    }
}
