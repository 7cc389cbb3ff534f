/*
 * Report is a snapshot of one tracking event, made by its nested Builder. Callers fill the builder
 * through chained setters or its public fields, then call build or create, which copies seventeen
 * of its fields into a new Report. The builder can also travel between components as a Parcelable.
 * Only those seventeen fields plus the topics and tags lists are written and read, in one fixed
 * order that both sides must share. The many further builder attributes never reach a Report or a
 * Parcel, and of Report's fields only abtest can change after construction.
 */
package com.fentedex.common.report;

import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

public final class Report {
    /**
     * Uploaded by ReportUtils under the key fT, not channelId.
     */
    public final String channelId;
    public final String title;
    public final String itemId;
    public final String sourceType;
    public final String action;
    public final String referrer;
    /**
     * A negative value uploads as a null readTime entry; zero and above are sent as their decimal
     * string.
     */
    public final long readTime;
    public final String actionParam;
    public final String progress;
    /**
     * Uploaded under the key follow.
     */
    public final String followTopics;
    /**
     * Left non-final so uploadReport can OR experiment bits into an already built Report; bits set
     * there stay set on later uploads of the same object.
     */
    public long abtest;
    public final String top;
    public final String bottom;
    public final String sid;
    public final String deviceModel;
    public final String systemVersion;
    public final String hasNavigationBar;

    /**
     * Takes the builder's values as they are at this moment, so later changes to the builder do
     * not reach this Report; the builder's topics, tags and other attributes are not carried over.
     */
    public Report(Builder builder) {
        this.channelId = builder.channelId;
        this.title = builder.title;
        this.itemId = builder.itemId;
        this.sourceType = builder.sourceType;
        this.action = builder.action;
        this.referrer = builder.referrer;
        this.progress = builder.progress;
        this.readTime = builder.readTime;
        this.actionParam = builder.actionParam;
        this.followTopics = builder.followTopics;
        this.top = builder.top;
        this.bottom = builder.bottom;
        this.sid = builder.sid;
        this.deviceModel = builder.deviceModel;
        this.systemVersion = builder.systemVersion;
        this.hasNavigationBar = builder.hasNavigationBar;
        this.abtest = builder.abtest;
    }

    /**
     * Mutable accumulator for a Report; every setter returns this so calls can be chained.
     */
    public static class Builder implements Parcelable {
        public String channelId;
        public String itemId;
        public String sourceType;
        public String action;
        public String referrer;
        public long readTime;
        public String actionParam;
        public String title;
        public String progress;
        public String followTopics;
        /**
         * Becomes the starting bit set of the built Report, to which uploadReport later adds its
         * own bits.
         */
        public long abtest;
        public String top;
        public String bottom;
        public String sid;
        public String deviceModel;
        public String systemVersion;
        public String hasNavigationBar;
        /**
         * Carried only by the copy constructor and the Parcel; build ignores both lists.
         */
        public List<String> topics;
        public List<String> tags;
        // Further event attributes that callers set by name.
        public String source, id, type, refer, page, channel, event, eventType, module, extra,
                objectId, objectName, contentId, pageName, position, articleId, eventId, name, contentType,
                eventAction, eventName, from, newsId, status, tabId, actionType, itemType, label,
                pageId, topicId, url, deviceInfo, eventSource, flag, mode, moduleId, moduleType,
                network, ref, sessionId, shortLink, target, value, api, businessId, category,
                className, detail, device, docId, docType, eid, eventTag, eventValue, extraInfo,
                extraParam, feed, fromLocationId, fromPage, info, item, link, modulePlate, netType,
                networkType, newsDocType, newsTitle, objectType, offlineStatus, onlineState, os,
                pageType, posId, pushType, pv, result, resultType, scene, sourcePage,
                specialCoverageId, speed, style, synoLorId, tabName, topPage, videoState, videoUrl,
                viewType, zone, a, action4, actionCode, actionId, addition, aid, apkid,
                articleStatus, articleTag, assName, b, bandwidth, c, channelID, cid, clickFrom,
                clickMode, code, connection, country, coverUrl, d, dataFrom, defaultQuality, e,
                element, epos, errorCode, eventOptID, eventValue2, eventValue3, eventValue4, expId,
                experiment, ext5, extra3, extra5, extraOne, extraTwo, followType, fpos, ft, fuzzyImgUrl, g, gpos,
                h, i, j, k, key, l, labelId, language, level, listId, localType, m, matchId,
                mediaType, moduleName, newsFrom, newsSource, newsid, offline, offlineData,
                offlineState, onlineStatus, operation, osId, pageChannelId, phoneInfo, playMode,
                ptype, publishPosition, pushPage, raw, reason, recommend, refArtId, refType,
                referPageId, reportKey, scenario, section, sectionId, sendFrom, shortChainUrl,
                sourceId, sourcePos, sourceVal, spkey, spotlight, stype, subType, tag, targetId,
                template, timing, trace_id, typeCode, value1, verb, visitType, vuid, count,
                fromValue, toValue, osVersion, appVersion, fromTag, errorType, msg, order;
        /**
         * Like the string attributes above, none of these is copied into a Report or written to a
         * Parcel.
         */
        public long duration, costTime, extra4, f, requestEndTime, stayDuration, stayTime, time;
        public List<String> coverUrls, fuzzyUrlList, imageUrlList, images, w, x;
        public int dt;
        public Object asyncData, asyncExtra;

        /**
         * Starts with all strings, lists and objects null and all numbers zero; a readTime left at
         * zero is uploaded as "0" rather than omitted.
         */
        public Builder() {

        }

        /**
         * Copies the seventeen Report fields and builds new ArrayLists for topics and tags, so
         * adding to either list afterwards leaves the source builder alone; a null list stays
         * null, and attributes outside that set keep their defaults.
         */
        public Builder(Builder builder) {
            this.channelId = builder.channelId;
            this.channelId = builder.channelId;
            this.itemId = builder.itemId;
            this.sourceType = builder.sourceType;
            this.action = builder.action;
            this.referrer = builder.referrer;
            this.readTime = builder.readTime;
            this.actionParam = builder.actionParam;
            this.title = builder.title;
            this.progress = builder.progress;
            this.followTopics = builder.followTopics;
            this.top = builder.top;
            this.bottom = builder.bottom;
            this.sid = builder.sid;
            this.deviceModel = builder.deviceModel;
            this.systemVersion = builder.systemVersion;
            this.hasNavigationBar = builder.hasNavigationBar;
            this.abtest = builder.abtest;
            if (builder.topics != null) {
               this. topics = new ArrayList<>(builder.topics);
            }
            if (builder.tags != null) {
              this.  tags = new ArrayList<>(builder.tags);
            }
        }

        /**
         * Reads values in exactly the order writeToParcel writes them; adding, removing or
         * reordering a field on one side only shifts every later read onto the wrong field. A list
         * written as null comes back as null.
         */
        public Builder(Parcel source) {
             this.channelId = source.readString();
             this.itemId = source.readString();
             this.sourceType = source.readString();
             this.action = source.readString();
             this.referrer = source.readString();
             this.readTime = source.readLong();
             this.actionParam = source.readString();
             this.title = source.readString();
             this.progress = source.readString();
             this.followTopics = source.readString();
             this.top = source.readString();
             this.bottom = source.readString();
             this.sid = source.readString();
             this.deviceModel = source.readString();
             this.systemVersion = source.readString();
             this.hasNavigationBar = source.readString();
             this.abtest = source.readLong();
             this.topics = source.createStringArrayList();
             this.tags = source.createStringArrayList();
        }

        /**
         * Layout is the strings with readTime between referrer and actionParam, abtest after
         * hasNavigationBar, then the two lists last.
         */
        @Override
        public final void writeToParcel(Parcel dest, int flags) {
            dest.writeString(this.channelId);
            dest.writeString(this.itemId);
            dest.writeString(this.sourceType);
            dest.writeString(this.action);
            dest.writeString(this.referrer);
            dest.writeLong(this.readTime);
            dest.writeString(this.actionParam);
            dest.writeString(this.title);
            dest.writeString(this.progress);
            dest.writeString(this.followTopics);
            dest.writeString(this.top);
            dest.writeString(this.bottom);
            dest.writeString(this.sid);
            dest.writeString(this.deviceModel);
            dest.writeString(this.systemVersion);
            dest.writeString(this.hasNavigationBar);
            dest.writeLong(this.abtest);
            dest.writeStringList(this.topics);
            dest.writeStringList(this.tags);
        }

        /**
         * Zero means the Parcel holds no file descriptors.
         */
        @Override
        public final int describeContents() {
            return 0;
        }

        /**
         * Lookup point the framework uses to rebuild builders; createFromParcel delegates to the
         * Parcel constructor and newArray only allocates empty slots.
         */
        public static final Creator<Builder> CREATOR = new Creator<Builder>() {
            @Override
            public Builder createFromParcel(Parcel source) {
                return new Builder(source);
            }

            @Override
            public Builder[] newArray(int size) {
                return new Builder[size];
            }
        };

        /**
         * Each call returns a new Report, so one builder can emit several snapshots as its fields
         * change.
         */
        public final Report build() {
            return new Report(this);
        }

        /**
         * Identical to build.
         */
        public final Report create() {
            return build();
        }

        /**
         * setAction, action and reportAction all write the same action field, so the last call
         * wins.
         */
        public final Builder setAction(String action) {
            this.action = action;
            return this;
        }

        public final Builder action(String action) {
            return setAction(action);
        }

        /**
         * Same field as setActionParam.
         */
        public final Builder actionParam(String actionParam) {
            this.actionParam = actionParam;
            return this;
        }

        public final Builder setChannelId(String channelId) {
            this.channelId = channelId;
            return this;
        }

        public final Builder setItemId(String itemId) {
            this.itemId = itemId;
            return this;
        }

        /**
         * entranceCtx writes this same referrer field.
         */
        public final Builder setReferrer(String referrer) {
            this.referrer = referrer;
            return this;
        }

        /**
         * matchId writes this same sourceType field, not the matchId attribute.
         */
        public final Builder setSourceType(String sourceType) {
            this.sourceType = sourceType;
            return this;
        }

        /**
         * A negative value makes uploadReport send readTime as null.
         */
        public final Builder setReadTime(long readTime) {
            this.readTime = readTime;
            return this;
        }

        public final Builder setActionParam(String actionParam) {
            this.actionParam = actionParam;
            return this;
        }

        public final Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        /**
         * articleId, contentId, eventName and event below are builder-only attributes that build
         * drops.
         */
        public final Builder setArticleId(String articleId) {
            this.articleId = articleId;
            return this;
        }

        public final Builder setContentId(String contentId) {
            this.contentId = contentId;
            return this;
        }

        public final Builder setEventName(String eventName) {
            this.eventName = eventName;
            return this;
        }

        /**
         * followTopics does reach Report and is uploaded under the key follow.
         */
        public final Builder setFollowtopics(String followTopics) {
            this.followTopics = followTopics;
            return this;
        }

        public final Builder setEvent(String event) {
            this.event = event;
            return this;
        }

        /** The online state of the item ("Online"/"Offline"), kept in mode. */
        public final Builder setDuration(String mode) {
            this.mode = mode;
            return this;
        }

        /**
         * setSourceId, setPos, setSidUrl, setDt and setDtl each fill one builder-only attribute
         * (sourceId, posId, shortLink, dt, detail), none of which reaches Report or a Parcel.
         */
        public final Builder setSourceId(String sourceId) {
            this.sourceId = sourceId;
            return this;
        }

        public final Builder setPos(String posId) {
            this.posId = posId;
            return this;
        }

        public final Builder setSidUrl(String shortLink) {
            this.shortLink = shortLink;
            return this;
        }

        public final Builder setDt(int dt) {
            this.dt = dt;
            return this;
        }

        public final Builder setDtl(String detail) {
            this.detail = detail;
            return this;
        }

        /**
         * page is builder-only, so build drops it.
         */
        public final Builder reportPage(String page) {
            this.page = page;
            return this;
        }

        /**
         * Same effect as setAction.
         */
        public final Builder reportAction(String action) {
            this.action = action;
            return this;
        }

        /** The request id of the shown item is its sid. */
        public final Builder requestId(String sid) {
            // sid is a Report field, so unlike most setters here this value survives build.
            this.sid = sid;
            return this;
        }

        /**
         * network, and the id, followType, position and type setters below, fill builder-only
         * attributes dropped by build.
         */
        public final Builder network(String network) {
            this.network = network;
            return this;
        }

        /** The screen the user came from. */
        public final Builder entranceCtx(String referrer) {
            // Overwrites any value set through setReferrer; upload sends it under referrer.
            this.referrer = referrer;
            return this;
        }

        /** The content type code of the shown item. */
        public final Builder matchId(String sourceType) {
            // The value is uploaded under the key sourceType.
            this.sourceType = sourceType;
            return this;
        }

        public final Builder id(String id) {
            this.id = id;
            return this;
        }

        public final Builder followType(String followType) {
            this.followType = followType;
            return this;
        }

        public final Builder position(String position) {
            this.position = position;
            return this;
        }

        public final Builder type(String type) {
            this.type = type;
            return this;
        }
    }

    @Override
    @NonNull
    public final String toString() {
        // Joins two parts: a fixed-width line for quick scanning, then a full name and value dump.
        StringBuilder sb = new StringBuilder();
        // Each %Ns right-aligns its value to at least N characters and never cuts it, so a
        // 40-character itemId overflows its 28 width; null values print as null.
        sb.append(String.format("|ft:%20s |Id: %28s |type: %s |act: %14s |refer: %20s |top: %7s |bottom: %7s |time: %7s |actParam: %10s |follow %11s", channelId, itemId, sourceType, action, referrer, top, bottom, readTime, actionParam, followTopics));
        // Only title is shortened: a 45-character title prints its first 30 characters and a null
        // title prints as empty, while other null fields print as null; readTime appears under the
        // label intervalTime.
        sb.append("                Report{" + ", title='" + (title != null ? title.substring(0, Math.min(title.length(), 30)) : "") + '\'' + ", channelId='" + channelId + '\'' + ", itemId='" + itemId + '\'' + ", sourceType='" + sourceType + '\'' + ", action='" + action + '\'' + ", refer='" + referrer + '\'' + ", intervalTime='" + readTime + '\'' + ", top='" + top + '\'' + ", bottom='" + bottom + '\'' + ", sid='" + sid + '\'' + ", deviceModel='" + deviceModel + '\'' + ", systemVersion='" + systemVersion + '\'' + ", hasNavigationBar='" + hasNavigationBar + '\'' + ", actionParam='" + actionParam + '\'' + ", progress='" + progress + '\'' + ", followTopics='" + followTopics + '\'' + ", abtest='" + abtest + '\'' + '}');
        return sb.toString();
    }
}
