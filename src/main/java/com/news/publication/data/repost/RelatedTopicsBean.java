/*
 * Plain id, name and type for one topic; TopicVOBean holds a list of these.
 */
package com.news.publication.data.repost;

/**
 * 关联topic数据
 */
public class RelatedTopicsBean {
    public String topicId;
    public String topicName;
    public String topicType;
}
