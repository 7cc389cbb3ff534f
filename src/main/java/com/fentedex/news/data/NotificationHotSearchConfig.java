/*
 * Both fields have getters only, with no setters or constructor, so they stay null unless filled
 * from outside.
 */
package com.fentedex.news.data;

/**
 * One hot search word of the notification bar (remote config "hot_word"): the text shown and the
 * link it opens.
 */
public class NotificationHotSearchConfig {
    private String text;
    private String url;

    public String getText() {
        return text;
    }

    public String getUrl() {
        return url;
    }
}
