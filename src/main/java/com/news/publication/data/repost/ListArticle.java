/*
 * Public-field feed item that may carry text, images, videos, a vote, audio, microblog entries,
 * topics and hashtags. originContent holds another ListArticle, so items can nest inside one
 * another. Most fields start at their Java defaults; id, publisher and isShowRelatedNews are given
 * other starting values.
 */
package com.news.publication.data.repost;

import com.fentedex.common.data.FollowLabelData;

import java.util.List;

public class ListArticle {
    public static final int SHOW_STYLE_YOUTUBE_HEADLINE = 501;

    /**
     * Starts as an empty string rather than null, so reading id before it is filled needs no null
     * check.
     */
    public String id = "";

    public int originalMode;
    public String title;
    public String body;
    public int sourceType;
    public long postTime;
    public int contentType;
    /**
     * Created eagerly, so publisher is non-null on a fresh instance; VoteData does the same in its
     * constructor.
     */
    public ArticleSource publisher = new ArticleSource();
    public List<String> firstCategories;
    public int commentNum;
    public int likeNum;
    public int shareNum;
    public List<ListVideo> videos; // video
    public List<String> imgUrls;
    public int showStyle;
    public String backgroundPic;
    public VoteData voteVO;
    public boolean isShare;
    public String releaseTime;
    public String commentId;
    public String like;
    public List<MicroBlog> microblogVOS;
    public AudioVO audioVO;
    public String topicId;
    public TopicVOBean topicVO;
    public String headerLogoUrl;

    public List<RelatedTopicsBean> relatedTopics;
    public List<HashTag> hashTag;
    public boolean isAudio;

    public String originUrl;

    public String originDeleteResaon;
    public ListArticle originContent;
    public boolean isEditorPicks;
    public boolean isClicked;
    public int indexOfRecommend;
    public int subStyle;
    public List<FollowLabelData> follows;

    public boolean isPreLoad;

    public long updateTime;

    // 是否为相关文章
    public boolean isRelated;
    // 是否显示相关文章
    public boolean isShowRelatedNews = true;
    // 是否摘要
    public boolean isSummary;
    public boolean isAudioPlaying;
}
