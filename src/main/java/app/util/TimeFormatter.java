/*
 * Formats epoch-millisecond timestamps as localized dates, "today"/"tomorrow" labels and short
 * elapsed-time strings. It also offers day comparisons and a global double-tap guard. Month names
 * follow CountryManager.getLanguage2(), with a separate Arabic layout, while day, year and clock
 * digits come from US or English formats. The elapsed-time methods subtract from
 * System.currentTimeMillis(), pick a unit by fixed thresholds, and take labels and suffix patterns
 * from app resources through DisplayFormatter.getFormattedString. lastClickTime is static state
 * shared by every caller of isDoubleClick.
 */
package app.util;

import android.os.SystemClock;

import app.country.CountryManager;
import com.fentedex.news.App;
import com.galviza.news.more.ke.R;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class TimeFormatter {
    /**
     * Has no space after the comma. Shared by formatTimeAgoShort for any timestamp a day old or
     * older.
     */
    public static final SimpleDateFormat monthDayYearFormat = new SimpleDateFormat("MMM dd,yyyy", Locale.US);

    /**
     * Uptime of the last tap that isDoubleClick accepted; zero until the first call.
     */
    public static long lastClickTime;

    /**
     * Format time: Aug 16, 2019
     */
    public static String formatMonthDayYear(long timestamp) {
        // For "ar", day and year come from an English-locale pattern, and the Arabic month name
        // replaces the literal '#'. Every other language puts the lang2 month name before a
        // zero-padded " dd, yyyy", so day 5 prints as "05".
        String lang2 = CountryManager.getLanguage2();
        String result = "";
        if ("ar".equals(lang2)) {
            SimpleDateFormat dateFormat1;
            dateFormat1 = new SimpleDateFormat("MMM", new Locale("ar"));
            SimpleDateFormat dateFormat = new SimpleDateFormat("dd # \u060C yyyy", new Locale("en"));
            Date date = new Date(timestamp);
            result = dateFormat.format(date);
            result = result.replace("#", dateFormat1.format(date));
            return result;
        } else {
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("MMM", new Locale(lang2));
            SimpleDateFormat dateFormat;
            dateFormat = new SimpleDateFormat(" dd, yyyy", Locale.US);
            Date date = new Date(timestamp);
            result = dateFormat1.format(date) + dateFormat.format(date);
            return result;
        }
    }

    public static String formatWithPattern(long timeInMillis, String pattern) {
        // Uses Locale.US and the default time zone, with a new formatter on each call.
        SimpleDateFormat dateFormat = new SimpleDateFormat(pattern, Locale.US);
        Date date = new Date(timeInMillis);
        return dateFormat.format(date);
    }

    /**
     * Today 20:30
     * Tomorrow 20:30
     * Aug 16, 2019 20:30
     */
    public static String formatTodayTomorrow(long dateTime) {
        String dateStr = "";
        // A timestamp counts as tomorrow when moving it back 24 hours lands on today, so 20:30
        // tomorrow is checked as 20:30 today. Anything else, past days included, gets the full
        // date before the time.
        if (isToday(dateTime)) {
            dateStr = App.getAppContext().getString(R.string.today) + " " + formatWithPattern(dateTime, "HH:mm");
        } else if (isToday(dateTime - 24 * 60 * 60 * 1000)) {
            dateStr = App.getAppContext().getString(R.string.tomorrow) + " " + formatWithPattern(dateTime, "HH:mm");
        } else {
            dateStr = formatMonthDayYear(dateTime) + " " + formatWithPattern(dateTime, "HH:mm");
        }

        return dateStr;
    }

    /**
     * 2d, 1d, 1h, 55m, or the date from three days on
     */
    public static String formatTimeAgoOrDate(long time) {
        long now = System.currentTimeMillis();
        // time now holds the elapsed milliseconds, and now - time below recovers the original
        // timestamp for the date branch.
        time = now - time;
        // Thresholds: three days or more shows the date. One to three days shows whole days by
        // integer division, so 50 hours gives 2. One hour or more shows hours, and over five
        // minutes shows minutes. Exactly five minutes or less, or a future timestamp, gives the
        // just_now string.
        if (time >= 3 * 24 * 60 * 60 * 1000) {
            String lang2 = CountryManager.getLanguage2();
            String result = "";
            if ("ar".equals(lang2)) {
                SimpleDateFormat dateFormat1;
                dateFormat1 = new SimpleDateFormat("MMM", new Locale("ar"));
                SimpleDateFormat dateFormat = new SimpleDateFormat("dd # \u060C yyyy", new Locale("en"));
                Date date = new Date(now - time);
                result = dateFormat.format(date);
                result = result.replace("#", dateFormat1.format(date));
                return result;
            } else {
                SimpleDateFormat dateFormat1;
                dateFormat1 = new SimpleDateFormat("MMM", new Locale(lang2));
                SimpleDateFormat dateFormat;
                dateFormat = new SimpleDateFormat(" dd, yyyy", Locale.US);
                Date date = new Date(now - time);
                result = dateFormat1.format(date) + dateFormat.format(date);
                return result;
            }
        } else if (time >= 2 * 24 * 60 * 60 * 1000) {
            return DisplayFormatter.getFormattedString(App.getAppContext(), R.string.d_suffix, time / (24 * 60 * 60 * 1000)); //2d
        } else if (time >= 24 * 60 * 60 * 1000) {
            return DisplayFormatter.getFormattedString(App.getAppContext(), R.string.d_suffix, time / (24 * 60 * 60 * 1000)); //1d
        } else if (time >= 60 * 60 * 1000) {
            return DisplayFormatter.getFormattedString(App.getAppContext(), R.string.h_suffix, time / (60 * 60 * 1000));//1h
        } else if (time > 5 * 60 * 1000) {
            return DisplayFormatter.getFormattedString(App.getAppContext(), R.string.min_suffix, time / (60 * 1000));//55m
        }
        return App.getAppContext().getString(R.string.just_now);
    }

    /**
     * 1h, 55m or the date; older than a day gives "" unless is24HourEnable
     */
    public static String formatConditionalTime(long time, boolean isVideo, boolean is24HourEnable) {
        // Video results get the bullet prefix from formatTimeAgoWithBullet, and others the plain
        // short form. When is24HourEnable is false, anything 24 hours old or more returns "", so
        // the date form is never reached.
        if (isVideo) {
            if (is24HourEnable) {
                return formatTimeAgoWithBullet(time);
            } else {
                long now = System.currentTimeMillis();
                if (now - time < 24 * 60 * 60 * 1000) {
                    return formatTimeAgoWithBullet(time);
                }
                return "";
            }
        } else {
            if (is24HourEnable) {
                return formatTimeAgoShort(time);
            } else {
                long now = System.currentTimeMillis();
                if (now - time < 24 * 60 * 60 * 1000) {
                    return formatTimeAgoShort(time);
                }
                return "";
            }
        }
    }

    /**
     * Format time ago
     * 1d ago, 1h ago, 55m ago
     */
    public static String formatTimeAgo(long time) {
        // Zero or negative timestamps return "" instead of an age.
        if (time <= 0) {
            return "";
        }

        long now = System.currentTimeMillis();
        time = now - time;
        // Uses the same cut-offs as formatTimeAgoOrDate, without the date branch. 30 hours gives 1
        // with d_ago_suffix, 90 minutes gives 1 with h_ago_suffix, and 6 minutes gives 6 with
        // min_ago_suffix.
        if (time >= 24 * 60 * 60 * 1000) {
            return DisplayFormatter.getFormattedString(App.getAppContext(), R.string.d_ago_suffix, time / (24 * 60 * 60 * 1000));//1d ago
        } else if (time >= 60 * 60 * 1000) {
            return DisplayFormatter.getFormattedString(App.getAppContext(), R.string.h_ago_suffix, time / (60 * 60 * 1000));//55h ago
        } else if (time > 5 * 60 * 1000) {
            return DisplayFormatter.getFormattedString(App.getAppContext(), R.string.min_ago_suffix, time / (60 * 1000));//55m ago
        }
        return App.getAppContext().getString(R.string.just_now);
    }

    /**
     * Format time ago
     * 1h, 55m or Aug 16,2019
     * */
    public static String formatTimeAgoShort(long time) {
        long now = System.currentTimeMillis();
        time = now - time;
        // From one day on, the original timestamp is formatted with monthDayYearFormat whatever
        // the language. Shorter spans use the h_suffix and min_suffix resources.
        if (time >= 24 * 60 * 60 * 1000) {
            return monthDayYearFormat.format(new Date(now - time));
        } else if (time >= 60 * 60 * 1000) {
            return DisplayFormatter.getFormattedString(App.getAppContext(), R.string.h_suffix, time / (60 * 60 * 1000));//55h
        } else if (time > 5 * 60 * 1000) {
            return DisplayFormatter.getFormattedString(App.getAppContext(), R.string.min_suffix, time / (60 * 1000));//55m
        }
        return App.getAppContext().getString(R.string.just_now);
    }

    /**
     * '\u00b7 1h', '\u00b7 25m' or '\u00b7 Aug 16,2019'
     */
    public static String formatTimeAgoWithBullet(long time) {
        String contentTime = "\u00b7 " + formatTimeAgoShort(time);
        String lang2 = CountryManager.getLanguage2();
        if ("ar".equals(lang2)) {
            // From right to left embedding
            return "\u202b" + contentTime;
        }
        return contentTime;
    }

    public static boolean isDoubleClick() {
        // uptimeMillis is not affected by changes to the wall clock, so the 500 ms window measures
        // real elapsed time.
        long timeD = SystemClock.uptimeMillis();
        long point = Math.abs(timeD - lastClickTime);
        // A tap within 500 ms of the last accepted tap returns true and leaves lastClickTime as it
        // is. Taps at 1000, 1300 and 1600 ms therefore give false, true, false.
        if (point < 500) {
            return true;
        } else {
            lastClickTime = timeD;
            return false;
        }
    }

    /**
     * Compares two timestamps by calendar date.
     */
    public static boolean isSameDay(long currentTimeMillis, long viewHistoryTime) {
        // Both times are rendered as yyyy-MM-dd in the default time zone, so two moments on the
        // same local date match even when they are hours apart.
        String pattern = "yyyy-MM-dd";
        String currentTime = formatWithPattern(currentTimeMillis, pattern);
        String historyTime = formatWithPattern(viewHistoryTime, pattern);
        return currentTime.equalsIgnoreCase(historyTime);
    }

    public static boolean isToday(long time) {
        // Compares year, month and day of month with the current moment in the default time zone;
        // the tomorrow check in formatTodayTomorrow relies on this.
        Calendar currentDate = Calendar.getInstance();
        Calendar dateToCheck = Calendar.getInstance();
        dateToCheck.setTimeInMillis(time);
        if (dateToCheck.get(Calendar.YEAR) == currentDate.get(Calendar.YEAR)
                && dateToCheck.get(Calendar.MONTH) == currentDate.get(Calendar.MONTH)
                && dateToCheck.get(Calendar.DAY_OF_MONTH) == currentDate.get(Calendar.DAY_OF_MONTH)) {
            return true;
        } else {
            return false;
        }
    }
}
