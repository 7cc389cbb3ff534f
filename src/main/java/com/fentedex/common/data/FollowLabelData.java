/*
 * Parcelable model for one followable label or account, carrying display text, counters, follow
 * state, store links and a list of hot images. writeToParcel and the Parcel constructor stream the
 * fields in one fixed order, and CREATOR rebuilds instances through that constructor, so both
 * sides must change together. Equality compares most fields while hashCode uses only id; the two
 * stay consistent because equal objects must share an id. hotImages, showOrder and order are never
 * parceled, so they come back at their defaults.
 */
package com.fentedex.common.data;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;
import java.util.Objects;

public class FollowLabelData implements Parcelable {
    // bizType 取值为 足球 英超，西甲
    public static final String BIZ_TYPE_FOOTBALL_LEAGUE = "1";
    public static final String BIZ_TYPE_FOOTBALL_TEAM = "2";
    /**
     * These kinds are strings while the type field is an int, so none of them can be stored in
     * type directly.
     */
    public static final String TYPE_VIDEO = "Video";
    public static final String TYPE_AUDIO = "Audio";
    public static final String TYPE_INDIVIDUAL = "Individual";
    public static final String TYPE_ORGANIZATION = "Organization";
    public static final String TYPE_NEWSSOURCE = "NewsSource";
    public static final String TYPE_SPCOVERAGE = "SpCoverage";
    public static final String TYPE_MIXED = "Mixed";
    public static final String TYPE_TAG = "Tag";
    public static final String TYPE_USER = "User";
    public static final String TYPE_MICROBLOG = "MicroBlog";
    public static final String TYPE_FAKE = "Fake";

    public String backgroundPic;//类型为MicroBlog时，表示主题图片
    public String bizType;
    public String id;
    public String desc;//描述
    public String descUrl;
    public String name;//名称（关注标签标识）
    public int type;
    public String logo;//头像
    public int count;//微博总数
    /**
     * exposureNum, postNum, viewNum and lastUpdateTime are longs and are parceled with
     * writeLong/readLong, which keeps their full 64-bit range.
     */
    public long exposureNum;//曝光数
    public long postNum;//发微数
    public String displayName;//展示名称名称
    public String recommendReason;//推荐理由
    public int recommendType;

    public String followType;
    public String status;
    public boolean isFollowed;
    public String channel;
    /**
     * keywords and recommendFollows are parceled as string lists; a null list survives the round
     * trip as null rather than becoming empty.
     */
    public List<String> keywords;
    public List<String> recommendFollows;
    //是否是远程数据源
    public boolean isRemote;

    public long viewNum;        //点击数
    public long lastUpdateTime;   //最后更新时间
    public boolean isNew;            //是否新的，今日更新则为今日第一次展示时，值为true，其他则为false
    public int contentNum;        //内容数
    public String topicId;
    public int followerCount;

    public boolean canFollowed;

    public String originalUrl;
    public String googlePlayUrl;
    public String appStoreUrl;
    public String headerLogoUrl;
    public String bannerAdUrl;//广告详情页中头图下方的推广图片URL  点击跳转中间页
    public String decoration;
    public boolean isVip;
    public int role;
    public int chargeType;
    /**
     * Defaults to -1 under the no-arg constructor; the Parcel constructor overwrites it with
     * whatever value was written.
     */
    public int num = -1;

    public String identityDisplayName;
    public String identityType;

    /**
     * Not written by writeToParcel, so an unparceled copy has null here even though equals
     * compares this field; that copy is then unequal to its source whenever the source holds a
     * non-null list.
     */
    public List<HotImage> hotImages;

    /**
     * showOrder and order are neither parceled nor compared in equals; after unparceling they hold
     * their initializers, false and -1.
     */
    public boolean showOrder = false;
    public int order = -1;

    /**
     * Leaves every field at its initializer: num and order at -1, showOrder false, other numbers
     * and flags zero or false, and references null.
     */
    public FollowLabelData() {

    }


    /**
     * Reads fields in exactly the order writeToParcel writes them; a Parcel carries no field
     * names, so reading one value out of place shifts every later field and mislabels the data.
     */
    public FollowLabelData(Parcel in) {
        backgroundPic = in.readString();
        bizType = in.readString();
        id = in.readString();
        desc = in.readString();
        descUrl = in.readString();
        name = in.readString();
        type = in.readInt();
        logo = in.readString();
        count = in.readInt();
        exposureNum = in.readLong();
        postNum = in.readLong();
        displayName = in.readString();
        recommendReason = in.readString();
        recommendType = in.readInt();
        followType = in.readString();
        status = in.readString();
        // Booleans travel as single bytes, 1 for true and 0 for false; any non-zero byte reads
        // back as true.
        isFollowed = in.readByte() != 0;
        channel = in.readString();
        // createStringArrayList pairs with writeStringList and returns a new ArrayList, or null if
        // null was written.
        keywords = in.createStringArrayList();
        recommendFollows = in.createStringArrayList();
        isRemote = in.readByte() != 0;
        viewNum = in.readLong();
        lastUpdateTime = in.readLong();
        isNew = in.readByte() != 0;
        contentNum = in.readInt();
        topicId = in.readString();
        followerCount = in.readInt();
        canFollowed = in.readByte() != 0;
        originalUrl = in.readString();
        googlePlayUrl = in.readString();
        appStoreUrl = in.readString();
        headerLogoUrl = in.readString();
        bannerAdUrl = in.readString();
        decoration = in.readString();
        isVip = in.readByte() != 0;
        role = in.readInt();
        chargeType = in.readInt();
        // num is written as a plain int, so its -1 default survives the round trip.
        num = in.readInt();
        identityDisplayName = in.readString();
        identityType = in.readString();
    }

    /**
     * Android looks up this static CREATOR field to rebuild instances from a Parcel; newArray
     * allocates a typed array of the requested size filled with nulls.
     */
    public static final Creator<FollowLabelData> CREATOR = new Creator<FollowLabelData>() {
        @Override
        public FollowLabelData createFromParcel(Parcel in) {
            // Delegates to the Parcel constructor, so the read order lives in one place.
            return new FollowLabelData(in);
        }

        @Override
        public FollowLabelData[] newArray(int size) {
            return new FollowLabelData[size];
        }
    };

    /**
     * The getters and setters below simply read and write the public fields, so direct field
     * access and accessor calls see the same state.
     */
    public String getBizType() {
        return bizType;
    }

    public String getId() {
        return id;
    }

    public String getDesc() {
        return desc;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public String getLogo() {
        return logo;
    }

    public int getCount() {
        return count;
    }

    public long getExposureNum() {
        return exposureNum;
    }

    public long getPostNum() {
        return postNum;
    }

    public String getDisplayName() {
        return displayName;
    }

    public boolean isFollowed() {
        return isFollowed;
    }

    public String getFollowType() {
        return followType;
    }

    public boolean isRemote() {
        return isRemote;
    }

    public String getChannel() {
        return channel;
    }

    public String getStatus() {
        return status;
    }

    /**
     * Returns the stored list itself, so changes made through it alter this object and its equals
     * result.
     */
    public List<String> getKeywords() {
        return keywords;
    }

    public List<String> getRecommendFollows() {
        return recommendFollows;
    }

    public long getViewNum() {
        return viewNum;
    }

    public long getLastUpdateTime() {
        return lastUpdateTime;
    }

    public int getContentNum() {
        return contentNum;
    }

    public String getOriginalUrl() {
        return originalUrl;
    }

    public String getGooglePlayUrl() {
        return googlePlayUrl;
    }

    public String getAppStoreUrl() {
        return appStoreUrl;
    }

    public String getHeaderLogoUrl() {
        return headerLogoUrl;
    }

    public String getBannerAdUrl() {
        return bannerAdUrl;
    }

    public String getIdentityDisplayName() {
        return identityDisplayName;
    }

    public void setIdentityDisplayName(String identityDisplayName) {
        this.identityDisplayName = identityDisplayName;
    }

    public String getIdentityType() {
        return identityType;
    }

    public void setIdentityType(String identityType) {
        this.identityType = identityType;
    }

    public void setFollowed(boolean followed) {
        isFollowed = followed;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public void setRemote(boolean remote) {
        isRemote = remote;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public int getFollowerCount() {
        return followerCount;
    }

    public void setFollowerCount(int followerCount) {
        this.followerCount = followerCount;
    }

    public boolean isCanFollowed() {
        return canFollowed;
    }

    public void setCanFollowed(boolean canFollowed) {
        this.canFollowed = canFollowed;
    }

    public void setBizType(String bizType) {
        this.bizType = bizType;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setLogo(String logo) {
        this.logo = logo;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setExposureNum(long exposureNum) {
        this.exposureNum = exposureNum;
    }

    public void setPostNum(long postNum) {
        this.postNum = postNum;
    }

    public void setDisplayName(String displayName) {
        this.displayName = displayName;
    }

    public void setKeywords(List<String> keywords) {
        this.keywords = keywords;
    }

    public void setRecommendFollows(List<String> recommendFollows) {
        this.recommendFollows = recommendFollows;
    }

    public void setViewNum(long viewNum) {
        this.viewNum = viewNum;
    }

    public void setLastUpdateTime(long lastUpdateTime) {
        this.lastUpdateTime = lastUpdateTime;
    }

    public void setContentNum(int contentNum) {
        this.contentNum = contentNum;
    }

    public void setOriginalUrl(String originalUrl) {
        this.originalUrl = originalUrl;
    }

    public void setGooglePlayUrl(String googlePlayUrl) {
        this.googlePlayUrl = googlePlayUrl;
    }

    public void setAppStoreUrl(String appStoreUrl) {
        this.appStoreUrl = appStoreUrl;
    }

    public void setHeaderLogoUrl(String headerLogoUrl) {
        this.headerLogoUrl = headerLogoUrl;
    }

    public void setBannerAdUrl(String bannerAdUrl) {
        this.bannerAdUrl = bannerAdUrl;
    }

    /**
     * Hashes id alone, returning 0 when id is null; this agrees with equals because equal objects
     * always have equal ids. Two labels with id "a" that differ only in isFollowed are unequal,
     * yet they share a hash bucket.
     */
    @Override
    public int hashCode() {
        return id != null ? id.hashCode() : 0;
    }

    /**
     * Compares every primitive and most reference fields, using Objects.equals so that null
     * matches null; identityDisplayName, identityType, showOrder and order are left out. Because
     * the fields are public and mutable, changing a compared field, above all id, while the object
     * sits in a HashSet or serves as a HashMap key leaves it filed under its old state.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Uses getClass rather than instanceof, so a subclass instance never equals a
        // FollowLabelData even when every field matches.
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        FollowLabelData that = (FollowLabelData) o;
        // Primitive fields are compared first with ==, so a mismatch there short-circuits before
        // any string or list comparison.
        return type == that.type
                && count == that.count
                && exposureNum == that.exposureNum
                && postNum == that.postNum
                && recommendType == that.recommendType
                && isFollowed == that.isFollowed
                && isRemote == that.isRemote
                && viewNum == that.viewNum
                && lastUpdateTime == that.lastUpdateTime
                && isNew == that.isNew
                && contentNum == that.contentNum
                && followerCount == that.followerCount
                && canFollowed == that.canFollowed
                && isVip == that.isVip
                && role == that.role
                && chargeType == that.chargeType
                && num == that.num
                && Objects.equals(backgroundPic, that.backgroundPic)
                && Objects.equals(bizType, that.bizType)
                && Objects.equals(id, that.id)
                && Objects.equals(desc, that.desc)
                && Objects.equals(descUrl, that.descUrl)
                && Objects.equals(name, that.name)
                && Objects.equals(logo, that.logo)
                && Objects.equals(displayName, that.displayName)
                && Objects.equals(recommendReason, that.recommendReason)
                && Objects.equals(followType, that.followType)
                && Objects.equals(status, that.status)
                && Objects.equals(channel, that.channel)
                && Objects.equals(keywords, that.keywords)
                && Objects.equals(recommendFollows, that.recommendFollows)
                && Objects.equals(topicId, that.topicId)
                && Objects.equals(originalUrl, that.originalUrl)
                && Objects.equals(googlePlayUrl, that.googlePlayUrl)
                && Objects.equals(appStoreUrl, that.appStoreUrl)
                && Objects.equals(headerLogoUrl, that.headerLogoUrl)
                && Objects.equals(bannerAdUrl, that.bannerAdUrl)
                && Objects.equals(decoration, that.decoration)
                && Objects.equals(hotImages, that.hotImages);
    }

    /**
     * Writes fields in the order the Parcel constructor reads them; adding a field means adding a
     * write here and a read there at the same position. flags is ignored.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(backgroundPic);
        dest.writeString(bizType);
        dest.writeString(id);
        dest.writeString(desc);
        dest.writeString(descUrl);
        dest.writeString(name);
        dest.writeInt(type);
        dest.writeString(logo);
        dest.writeInt(count);
        dest.writeLong(exposureNum);
        dest.writeLong(postNum);
        dest.writeString(displayName);
        dest.writeString(recommendReason);
        dest.writeInt(recommendType);
        dest.writeString(followType);
        dest.writeString(status);
        // Booleans are written as bytes because the matching constructor reads them back with
        // readByte.
        dest.writeByte((byte) (isFollowed ? 1 : 0));
        dest.writeString(channel);
        // writeStringList accepts null and records it, so the reader can return null.
        dest.writeStringList(keywords);
        dest.writeStringList(recommendFollows);
        dest.writeByte((byte) (isRemote ? 1 : 0));
        dest.writeLong(viewNum);
        dest.writeLong(lastUpdateTime);
        dest.writeByte((byte) (isNew ? 1 : 0));
        dest.writeInt(contentNum);
        dest.writeString(topicId);
        dest.writeInt(followerCount);
        dest.writeByte((byte) (canFollowed ? 1 : 0));
        dest.writeString(originalUrl);
        dest.writeString(googlePlayUrl);
        dest.writeString(appStoreUrl);
        dest.writeString(headerLogoUrl);
        dest.writeString(bannerAdUrl);
        dest.writeString(decoration);
        dest.writeByte((byte) (isVip ? 1 : 0));
        dest.writeInt(role);
        dest.writeInt(chargeType);
        dest.writeInt(num);
        // identityDisplayName and identityType are parceled last, so they are restored even though
        // equals ignores them.
        dest.writeString(identityDisplayName);
        dest.writeString(identityType);
    }

    /**
     * 0 means no file descriptors are among the parceled contents.
     */
    @Override
    public int describeContents() {
        return 0;
    }
}
