package com.fentedex.news.data;

/**
 * A topic's details, as the topic-info endpoint answers them.
 */
public class TopicInfo {
}
