/*
 * Public-field record of a video with sizes, urls, counters and its publisher. showStyle and
 * sourceType are nullable strings here, while ListArticle holds both as ints.
 */
package com.news.publication.data.repost;

import androidx.annotation.Nullable;

import java.util.List;

public class ListVideo {
    @Nullable
    public String language;
    public long durationNum;
    public long size;
    public String gifUrl;
    public int height;
    public String commentId;
    public String like;
    public String videoUrl;
    public String youtubeUrl;
    public boolean use_youtube_api;
    public int width;
    /**
     * These three flags start false; the explicit initializers match the default a boolean field
     * gets anyway.
     */
    public boolean isPlayed = false;
    public boolean isShare = false;

    // 是否上传
    public boolean isUpload = false;

    public int contentType;
    public List<String> coverUrls;
    public String duration;
    public String id;
    @Nullable
    public String showStyle;
    public long postTime;
    public ArticleSource publisher;
    public int commentNum;
    public int shareNum;
    public String title;
    public int viewNum;
    public int likeNum;
    @Nullable
    public String sourceType;
    public String topicId;
    public String releaseTime;
}
