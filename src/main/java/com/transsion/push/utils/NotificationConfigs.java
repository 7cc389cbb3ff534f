/*
 * Holds a single static map of PushNotification settings keyed by string.
 */
package com.transsion.push.utils;

import com.transsion.push.bean.PushNotification;

import java.util.HashMap;

public final class NotificationConfigs {
  public static final HashMap<String, PushNotification> configs = new HashMap<>();
}
