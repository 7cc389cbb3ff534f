/*
 * Public-field record of a topic's featured comment and commenter, plus its related topics.
 */
package com.news.publication.data.repost;

import java.util.List;

public class TopicVOBean {
    public String boutiqueCommentId;
    public String comment;
    public String commentId;
    public String commentUserId;
    public String commentUserLogo;
    public String commentUserName;
    public List<RelatedTopicsBean> topicList;
}
