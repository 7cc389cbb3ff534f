/*
 * Room entity for one article kept for offline reading, holding its body text and its listing
 * details. Every column is a public field, so Room and callers can read and write the fields
 * directly. The getters and setters cover only some of the fields and add no checks.
 */
package com.fentedex.news.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An article saved for reading offline, with its body and where it was listed.
 */
@Entity
public class OfflineArticleList {
    /**
     * Room assigns the key on insert when this is null. A boxed Integer lets a new row carry null
     * instead of 0.
     */
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    /**
     * There is no unique index on articleId, so saving the same article twice stores two rows with
     * different ids.
     */
    public String articleId;
    public String channelName;
    public String body;
    public String channelId;
    public String articleTitle;
    public String originUrl;
    public String source;
    public String releaseTime;
    /**
     * This is a long, unlike the string releaseTime, so only this time can be compared numerically
     * in SQL.
     */
    public long updateTime;
    public String headerLogoUrl;
    public String logoImgUrl;
    public boolean isRed;

    public String getArticleId() {
        return articleId;
    }

    public void setArticleId(String articleId) {
        this.articleId = articleId;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public void setArticleTitle(String articleTitle) {
        this.articleTitle = articleTitle;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getChannelName() {
        return channelName;
    }

    public void setChannelName(String channelName) {
        this.channelName = channelName;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setOriginUrl(String originUrl) {
        this.originUrl = originUrl;
    }

    public void setLogoImgUrl(String logoImgUrl) {
        this.logoImgUrl = logoImgUrl;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setHeaderLogoUrl(String headerLogoUrl) {
        this.headerLogoUrl = headerLogoUrl;
    }

    /**
     * Room stores this boolean column as INTEGER 0 or 1.
     */
    public boolean isRed() {
        return isRed;
    }

    public void setRed(boolean red) {
        this.isRed = red;
    }
}
