/*
 * Keeps the daily offline download capacity and today's cached count in shared preferences, using
 * remote config values as defaults and bounds. adjustCapacity rewrites the stored capacity, while
 * getCapacity and getTodayCachedCount only read.
 */
package com.fentedex.news.offline;

import android.content.SharedPreferences;

import com.fentedex.common.utils.PreferenceUtils;

import config.ConfigManager;
import app.util.TimeFormatter;

/**
 * Offline capacity limit control, kept in shared preferences.
 */
public final class OfflineCapacity {

  public static final SharedPreferences prefs = PreferenceUtils.getKeyValuePrefs();

  public static int getCapacity() {
    int capacity = (int) ConfigManager.getInstance().getLong("offline_capacity");
    // The config value applies only until adjustCapacity first stores a capacity.
    return prefs.getInt("sp_key_offline_capacity", capacity);
  }

  public static int getTodayCachedCount() {
    long lastCacheTime = prefs.getLong("sp_key_offline_last_cache_time", 0);
    // A count saved on an earlier day reads as 0, so the count resets daily without any write.
    if (!TimeFormatter.isToday(lastCacheTime)) {
      return 0;
    }
    return prefs.getInt("sp_key_offline_last_day_cached_cnt", 0);
  }

  public static void adjustCapacity() {
    final SharedPreferences.Editor editor = prefs.edit();

    int basicCapacity = (int) ConfigManager.getInstance().getLong("offline_capacity");
    int maxCapacity = (int) ConfigManager.getInstance().getLong("offline_capacity_max");
    int storedCapacity = prefs.getInt("sp_key_offline_capacity", basicCapacity);

    // may need increase: once the day an increase was requested has passed

    long needIncreaseDay = prefs.getLong("sp_key_last_need_increase_time", 0);
    // Zero means no pending request; the flag is cleared in the same edit, so each request adds
    // the increment once.
    if (needIncreaseDay != 0 && !TimeFormatter.isToday(needIncreaseDay)) {
      int incrementUnit = (int) ConfigManager.getInstance().getLong("offline_capacity_increment");
      int increment = incrementUnit;
      storedCapacity += increment;
      editor.putLong("sp_key_last_need_increase_time", 0);
    }

    // may need decrease
    // one decrement unit for each day after the first since the last show
    Long lastShowDay = prefs.getLong("sp_key_offline_last_show_time", 0L);

    final long MILLIS_PER_DAY = 86400000L;
    int showDaysInterval = (int) (Math.abs(Long.valueOf(System.currentTimeMillis())
        .longValue() - lastShowDay.longValue()) / MILLIS_PER_DAY);
    if (showDaysInterval > 1) {
      // Example: a last show 4 days ago gives interval 4 and removes 3 decrement units, while 1
      // day ago removes none.
      storedCapacity -= ((int) (ConfigManager.getInstance().getLong("offline_capacity_decrement")) * (showDaysInterval - 1));
    }

    // Clamps into basic..max: with basic 20 and max 50, a value of 60 becomes 50 and a value of 8
    // becomes 20.
    if (storedCapacity >= basicCapacity) {
      storedCapacity = Math.min(maxCapacity, storedCapacity);
    } else {
      storedCapacity = basicCapacity;
    }
    editor.putInt("sp_key_offline_capacity", storedCapacity).apply();
  }
}
