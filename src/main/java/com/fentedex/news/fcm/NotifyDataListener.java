/*
 * A single-method callback with no arguments, for a change in notification data.
 */
package com.fentedex.news.fcm;

/**
 * Hears that the notification data changed, after a notification is shown.
 */
public interface NotifyDataListener {
    void onChanged();
}
