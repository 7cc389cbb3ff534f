/*
 * Gson type token for ArrayList<KeepAliveNotification>. NotificationContentTask uses it to parse
 * cached JSON.
 */
package com.fentedex.news.notification;

import com.fentedex.news.data.KeepAliveNotification;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;

public final class NotificationListToken extends TypeToken<ArrayList<KeepAliveNotification>> {
}
