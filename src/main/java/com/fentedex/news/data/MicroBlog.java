/*
 * Media record stored by Room and passed between components as a Parcel, holding image, video and
 * link fields plus two lists of LowVideoVO stream variants. getBestVideoUrl samples bandwidth,
 * picks a stream list by debug preference and device H.265 support, then picks the variant whose
 * level best fits the bandwidth-derived target, recording its size in matchedSize.
 * getMatchedBitRate reads matchedSize, so it reflects the last selection and should follow
 * getBestVideoUrl. Fields marked @Ignore are not stored by Room, but most of them are still
 * written to the Parcel.
 */
package com.fentedex.news.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.room.Entity;
import androidx.room.Ignore;

import com.fentedex.common.utils.CollectionUtils;
import com.fentedex.common.utils.PreferenceUtils;
import com.news.player.newplayer.VideoPlayer;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import video.VideoQuality;

@Entity
public class MicroBlog implements Parcelable {

    public int type;
    public String like;

    public String originUrl;    //原始地址
    public String thumbnail;
    public String webpUrl;
    public String gifUrl;

    @Ignore
    public String videoDownloadUrl;
    /**
     * Divisor of both bit-rate methods; zero or below makes them return null.
     */
    public float videoTime;
    /**
     * Numerator of getVideoBitRate, and of getMatchedBitRate when no variant was matched.
     */
    @Ignore
    public float videoSize; //单位KB
    @Ignore
    public long downloadCountRepeat; //当前文件下载过次数统计-重复使用次数统计。
    @Ignore
    public String fuzzyUrl;
    public int width;
    public int height;

    public String linkUrl;
    public String linkTitle;
    public String linkImage;

    @Ignore
    public String sourceFrom;
    @Ignore
    private List<LowVideoVO> playUrlH264;
    @Ignore
    private List<LowVideoVO> playUrlH265;

    /**
     * Overwritten by every getBestVideoUrl call and read by the private selector to get the target
     * level; it is neither parcelled nor compared.
     */
    @Ignore
    public long currentSpeed; //当前网速KB/s
    /**
     * -1 means no variant matched. It is not parcelled, so a copy rebuilt from a Parcel starts at
     * -1 and reports videoSize-based rates.
     */
    @Ignore
    private float matchedSize = -1;

    /**
     * Floats go through Float.compare, so NaN equals NaN but 0.0 differs from -0.0; currentSpeed
     * and matchedSize are left out, so items that differ only in selection state are equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        MicroBlog microBlog = (MicroBlog) o;
        return type == microBlog.type &&
                Float.compare(microBlog.videoTime, videoTime) == 0 &&
                Float.compare(microBlog.videoSize, videoSize) == 0 &&
                downloadCountRepeat == microBlog.downloadCountRepeat &&
                width == microBlog.width &&
                height == microBlog.height &&
                Objects.equals(like, microBlog.like) &&
                Objects.equals(originUrl, microBlog.originUrl) &&
                Objects.equals(thumbnail, microBlog.thumbnail) &&
                Objects.equals(webpUrl, microBlog.webpUrl) &&
                Objects.equals(gifUrl, microBlog.gifUrl) &&
                Objects.equals(videoDownloadUrl, microBlog.videoDownloadUrl) &&
                Objects.equals(linkUrl, microBlog.linkUrl) &&
                Objects.equals(linkTitle, microBlog.linkTitle) &&
                Objects.equals(linkImage, microBlog.linkImage) &&
                Objects.equals(fuzzyUrl, microBlog.fuzzyUrl) &&
                Objects.equals(sourceFrom, microBlog.sourceFrom) &&
                Objects.equals(playUrlH264, microBlog.playUrlH264) &&
                Objects.equals(playUrlH265, microBlog.playUrlH265);
    }

    @Override
    public int hashCode() {
        return Objects.hash(type, like, originUrl, thumbnail, webpUrl, gifUrl, videoDownloadUrl, videoTime, videoSize, downloadCountRepeat, width, height, linkUrl, linkTitle, linkImage, fuzzyUrl, sourceFrom, playUrlH264, playUrlH265);
    }

    /**
     * 根据不同的网速获取不同清晰度的视频链接
     *
     * @param isWifi      wifi标记
     * @param isSmallCard true：小卡片视频
     * @return VideoUrl
     */
    public String getBestVideoUrl(boolean isWifi, boolean isSmallCard) {
        String videoUrl;
        // Reset first so a size from an earlier call cannot leak into getMatchedBitRate when this
        // call ends on originUrl.
        matchedSize = -1;

        // Sampled even for small cards, so the public currentSpeed field always holds the latest
        // reading after a call.
        currentSpeed = VideoPlayer.getBandwidthKbps();

        // Small cards skip stream selection and play originUrl; matchedSize stays -1, so
        // getMatchedBitRate falls back to videoSize.
        if (isSmallCard) {
            videoUrl = originUrl;
        } else {
            // A debug value of "h265" or "h264" forces that list with no fallback to the other
            // codec; any other value takes the automatic path below.
            String debugVideoType = PreferenceUtils.getDebugPreferences().getString("debug_h265_h264", "");
            switch (debugVideoType) {
                case "h265":
                    videoUrl = getBestVideoUrl(playUrlH265);
                    break;
                case "h264":
                    videoUrl = getBestVideoUrl(playUrlH264);
                    break;
                default:
                    // H.265 is tried when the device supports it and the config flag (default
                    // true) allows it, and H.264 only when that returns nothing.
                    if (CollectionUtils.isSupportH265() && PreferenceUtils.getConfigPreferences().getBoolean("is_support_h265", true)) {
                        videoUrl = getBestVideoUrl(playUrlH265);
                        if (TextUtils.isEmpty(videoUrl)) {
                            videoUrl = getBestVideoUrl(playUrlH264);
                        }
                    } else {
                        videoUrl = getBestVideoUrl(playUrlH264);
                    }
                    break;
            }

        }

        // Any null or empty pick becomes originUrl, so the result is null or empty only if
        // originUrl is.
        if (TextUtils.isEmpty(videoUrl)) {
            videoUrl = originUrl;
        }
        return videoUrl;
    }

    /**
     * Keeps the first item, then replaces it when a new item is closer to the target without
     * crossing above it, or when the current pick is above target and the new one is at or below
     * it or closer; ties keep the earlier item. Example, target 3 and levels [5, 2, 4, 1]: 5 is
     * taken, 2 replaces it because 5 is above target, 4 is skipped as above target, 1 is skipped
     * as farther, giving 2. With only [5, 4] the closest above, 4, wins.
     */
    private String getBestVideoUrl(List<LowVideoVO> lowVideoVOS) {
        // 根据网速获取到合适的清晰度等级，选取最接近且不高于该等级的码流
        int targetLevel = VideoQuality.getLevelForSpeed(currentSpeed);
        // Returns originUrl without setting matchedSize; the caller then skips the H.264 fallback
        // unless originUrl is empty.
        if (targetLevel <= 0) return originUrl;

        LowVideoVO resultLVVO = null;
        if (lowVideoVOS != null && lowVideoVOS.size() > 0) {
            for (LowVideoVO item : lowVideoVOS) {
                if (resultLVVO != null) {
                    if (resultLVVO.level > targetLevel) {
                        if (item.level > targetLevel
                                && Math.abs(item.level - targetLevel) >= Math.abs(resultLVVO.level - targetLevel))
                            continue;
                    } else {
                        if (item.level > targetLevel) continue;
                        if (Math.abs(item.level - targetLevel) >= Math.abs(resultLVVO.level - targetLevel))
                            continue;
                    }

                }
                resultLVVO = item;
                // An exact level cannot be beaten, so it returns at once with its size recorded.
                if (resultLVVO.level == targetLevel) {
                    matchedSize = resultLVVO.size;
                    return resultLVVO.url;
                }
            }
        }

        // A null or empty list leaves resultLVVO null, so null is returned and matchedSize keeps
        // its previous value.
        if (resultLVVO != null) {
            matchedSize = resultLVVO.size;
        }
        return resultLVVO != null ? resultLVVO.url : null;
    }

    /**
     * @return eg. 168.05KB/s
     */
    public String getMatchedBitRate() {
        // Divides the last matched size, or videoSize when none matched, by videoTime and formats
        // to two decimals with US symbols, so the separator is a dot in any locale. Example: size
        // 3361 over time 20 gives "168.05KB/s".
        float matchedSizeValue = matchedSize;
        if (matchedSize <= 0) {
            matchedSizeValue = videoSize;
        }

        if (matchedSizeValue <= 0 || videoTime <= 0) {
            return null;
        }
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        return format.format((matchedSizeValue / videoTime)) + "KB/s";
    }

    /**
     * 无单位
     */
    public String getVideoBitRate() {

        // Same calculation from videoSize only and without a suffix; videoSize 500 over videoTime
        // 4 gives "125.00".
        if (videoSize <= 0 || videoTime <= 0) {
            return null;
        }
        DecimalFormat format = new DecimalFormat("0.00", DecimalFormatSymbols.getInstance(Locale.US));

        return format.format(videoSize / videoTime);
    }

    public MicroBlog() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here must match the Parcel constructor exactly; currentSpeed and
        // matchedSize are not written.
        dest.writeInt(this.type);
        dest.writeString(this.like);
        dest.writeString(this.originUrl);
        dest.writeString(this.thumbnail);
        dest.writeString(this.webpUrl);
        dest.writeString(this.gifUrl);
        dest.writeString(this.videoDownloadUrl);
        dest.writeFloat(this.videoTime);
        dest.writeFloat(this.videoSize);
        dest.writeLong(this.downloadCountRepeat);
        dest.writeInt(this.width);
        dest.writeInt(this.height);
        dest.writeString(this.linkUrl);
        dest.writeString(this.linkTitle);
        dest.writeString(this.linkImage);
        dest.writeString(this.fuzzyUrl);
        dest.writeString(this.sourceFrom);
        dest.writeTypedList(this.playUrlH264);
        dest.writeTypedList(this.playUrlH265);
    }

    public MicroBlog(Parcel in) {
        this.type = in.readInt();
        this.like = in.readString();
        this.originUrl = in.readString();
        this.thumbnail = in.readString();
        this.webpUrl = in.readString();
        this.gifUrl = in.readString();
        this.videoDownloadUrl = in.readString();
        this.videoTime = in.readFloat();
        this.videoSize = in.readFloat();
        this.downloadCountRepeat = in.readLong();
        this.width = in.readInt();
        this.height = in.readInt();
        this.linkUrl = in.readString();
        this.linkTitle = in.readString();
        this.linkImage = in.readString();
        this.fuzzyUrl = in.readString();
        this.sourceFrom = in.readString();
        // createTypedArrayList restores a list written as null by writeTypedList as null, so the
        // selector's null check still applies after a round trip.
        this.playUrlH264 = in.createTypedArrayList(LowVideoVO.CREATOR);
        this.playUrlH265 = in.createTypedArrayList(LowVideoVO.CREATOR);
    }

    public static final Creator<MicroBlog> CREATOR = new Creator<MicroBlog>() {
        @Override
        public MicroBlog createFromParcel(Parcel source) {
            return new MicroBlog(source);
        }

        @Override
        public MicroBlog[] newArray(int size) {
            return new MicroBlog[size];
        }
    };
}
