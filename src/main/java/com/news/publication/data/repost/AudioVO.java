/*
 * Public-field record of an audio item with its publisher, covers, counters and audio data.
 * postTime and duration are strings here, while ListArticle keeps postTime as a long.
 */
package com.news.publication.data.repost;

import java.util.List;

public class AudioVO {
    public String id;
    public String title;
    public String description;
    public int sourceType;
    public String postTime;
    public int contentType;
    public ArticleSource publisher;
    public List<String> coverUrls;
    public int commentNum;
    public int likeNum;
    public int shareNum;
    public int viewNum;
    public String audioUrl;
    public float audioSize;
    public long audioTime;
    public int showStyle;
    public String commentId;
    public String like;
    public String topicId;
    public String duration;

}
