/*
 * A no-argument callback contract; implementers react in onNotified.
 */
package com.fentedex.news.fcm;

/**
 * Hears that a notification was shown, to mark the inbox.
 */
public interface NotifyListener {
    void onNotified();
}
