package com.fentedex.news.chat.data;

/**
 * Unread counter for one inbox category, named by TYPE_NOTIFICATION or TYPE_CHAT.
 */
public class InboxUnRead {
    public static final String TYPE_NOTIFICATION = "notification";
    public static final String TYPE_CHAT = "chat";
    public String type;
    public int count;
}
