/*
 * Same-day popup counter: returns the stored popup count only if its stored timestamp falls on
 * today's date, else 0, so earlier days read as 0.
 */
package com.fentedex.news.fcm;

import app.util.TimeFormatter;

import com.fentedex.common.utils.PreferenceUtils;

public final class PopupLimit {

    public static int getPopupShowCount() {
        if (TimeFormatter.isSameDay(System.currentTimeMillis(),
                PreferenceUtils.getAppPrefs().getLong("sp_key_popup_limit_show_time", 0L))) {
            return PreferenceUtils.getAppPrefs().getInt("sp_key_popup_limit_show_count", 0);
        } else {
            return 0;
        }
    }

}
