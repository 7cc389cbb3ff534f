package com.fentedex.news.circle;

import android.os.Parcelable;

import com.fentedex.news.data.ArticleSource;

/**
 * Shared contract for items shown in the circle feed, parcelable so they can be passed between
 * screens.
 */
public interface ICircle extends Parcelable{
    public String getId();

    public ArticleSource getArticleSource();

    public String getSourceType();

    public int getContentType();

    public int getCommentNum();

    public void setCommentNum(int commentNum);

    public int getRepostNum();

    public long getCommentTime();

    public void setCommentTime(long commentTime);

    public int getShareNum();

    public int getVisible();

    public String getShareText();

    public String getShareImg();

    public String getSid();

    public int getLikeNum();

    public boolean isOffline();

    public String getLike();

    public String getTopicId();

    public int getMediaType();
}
