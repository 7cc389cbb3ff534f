/*
 * Plain data holder with no logic; any field left unset stays null, info included.
 */
package com.fentedex.news.data;

/**
 * What a message is about: the post and comment it points to, the article, and the sender's info.
 */
public class MessageDetail {
    public String postId;
    public String firstCommentId;
    public String contentId;
    public String title;
    public MessageInfo info;
}
