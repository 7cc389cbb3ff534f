package com.fentedex.news.db.entity;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * An article saved for reading offline, with its body and where it was listed.
 */
@Entity
public class OfflineArticleList {
    @PrimaryKey(autoGenerate = true)
    public Integer id;
    public String articleId;
    public String channelName;
    public String body;
    public String channelId;
    public String articleTitle;
    public String originUrl;
    public String source;
    public String releaseTime;
    public long updateTime;
    public String headerLogoUrl;
    public String logoImgUrl;
    public boolean isRed;

    public String getArticleId() {
        return articleId;
    }
}
