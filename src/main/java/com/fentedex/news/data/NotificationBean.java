/*
 * Two public fields with no logic; callers must check type before reading or casting data.
 */
package com.fentedex.news.data;

/**
 * A row of the notification list: its view type and what it shows (a stored notification, or
 * nothing for the header row of type -1).
 */
public class NotificationBean<T> {
    public int type;
    public T data;
}
