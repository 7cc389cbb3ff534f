/*
 * Holds the mutable state of a custom notification: texts, pending intents, visibility flags, and
 * the layout to inflate. The layout depends on the Android version and on whether a close button
 * is enabled.
 */
package com.fentedex.news.notification;

import android.app.PendingIntent;
import android.os.Build;

import com.fentedex.common.BaseApp;
import com.galviza.news.more.ke.R;

import keepalive.CloseButtonSupport;

public final class NotificationViewState {
    public final String packageName;
    public boolean isVisible;
    public boolean isExpanded;
    public int layoutId;
    public int notificationId;
    public boolean initialized = false;
    public String titleText;
    public String subtitleText;
    public String actionText;
    public PendingIntent contentIntent;
    public PendingIntent closeIntent;
    public PendingIntent deleteIntent;
    public boolean hasCloseButton;
    public PendingIntent clickIntent;
    /** Set once the news icon is in the views; until then the default icon shows. */
    public boolean iconLoaded;

    public NotificationViewState(String packageName) {
        this.packageName = packageName;
        updateLayout();
    }

    /**
     * Reads the close-button setting again on every call, so calling it after the setting changes
     * picks the new value. On S and later a single layout is used either way, and only
     * hasCloseButton differs.
     */
    public final void updateLayout() {
        hasCloseButton = CloseButtonSupport.isCloseButtonEnabled(BaseApp.getAppContext());
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            layoutId = R.layout.custom_notification_s;
        } else {
            layoutId = hasCloseButton ? R.layout.custom_notification_with_close : R.layout.custom_notification;
        }
    }
}
