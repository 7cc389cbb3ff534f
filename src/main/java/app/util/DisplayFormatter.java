/*
 * Turns raw numbers and epoch-millisecond timestamps into display text: abbreviated counts such as
 * 1.9k, clock times, weekday-and-day dates with English ordinals, and styled spans for tags and
 * live labels. Date output branches on CountryManager.getLanguage2(). "ar" and "fr" get their own
 * layouts, and every other language gets US English. The static dayFormat is shared by the date
 * methods, and formatDayWithOrdinal parses its output as an integer. Spans take their colors and
 * strings from App.getAppContext() resources, so the application context must exist before those
 * methods are called.
 */
package app.util;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.format.DateUtils;

import androidx.annotation.StringRes;

import app.country.CountryManager;
import locale.LocaleUtils;
import com.fentedex.news.App;
import com.fentedex.news.widget.RoundedBackgroundSpan;
import com.galviza.news.more.ke.R;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public final class DisplayFormatter {
    /**
     * Formats the day of month without a leading zero, in the US locale, so formatDayWithOrdinal
     * can pass its output to Integer.parseInt; the ninth day gives "9", not "09".
     */
    public static final SimpleDateFormat dayFormat = new SimpleDateFormat("d", Locale.US);

    /**
     * Indexed directly by day of month, so index 0 is never read and 1 to 31 map to their English
     * suffix; day 22 reads index 22, "nd", and day 11 reads "th".
     */
    public static final String[] daySuffixes = {
            "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
            "th", "th", "th", "th", "th", "th", "th", "th", "th", "th",
            "th", "st", "nd", "rd", "th", "th", "th", "th", "th", "th",
            "th", "st"
    };

    /**
     * Format time: 12:55 PM
     * @param timestamp
     * @return
     */
    public static String formatTimeOfDay(long timestamp) {
        // A timestamp of 0 returns an empty string instead of a formatted epoch time.
        if (timestamp == 0) {
            return "";
        }
        // The Calendar uses the default time zone, as does the SimpleDateFormat inside
        // formatWithPattern, so the AM/PM marker agrees with the hh:mm digits; 00:30 gives "12:30
        // AM" and 12:05 gives "12:05 PM".
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(timestamp);

        StringBuilder builder = new StringBuilder();
        // The hour is in 12-hour form, so 13:55 comes out as "01:55 PM".
        builder.append(TimeFormatter.formatWithPattern(timestamp, "hh:mm"));
        if (calendar.get(Calendar.AM_PM) == Calendar.AM) {
            builder.append(" AM");
        } else {
            builder.append(" PM");
        }
        return builder.toString();
    }

    /**
     * Count : 1.9k, 3.5k
     * @param count
     * @return
     */
    public static String formatCountK(int count) {
        // Values below 1000, including zero and negatives, come back unchanged as plain digits.
        if (count < 1000) {
            return String.valueOf(count);
        }
        BigDecimal dividend = BigDecimal.valueOf(count);
        BigDecimal divisor = BigDecimal.valueOf(1000);
        // Dividing by 1000 always gives an exact decimal, so BigDecimal.divide without a scale
        // cannot throw. The quotient is then rounded half-up to one place: 1949 becomes 1.9 and
        // prints "1.9k", while 1950 becomes 2.0 and prints "2.0k".
        float k = dividend.divide(divisor).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.format(Locale.US, "%.1f", k) + "k";
    }

    /**
     * Count : 1.9k, 3.5k
     * @param count
     * @return
     */
    public static String formatCountKLong(long count) {
        // Same rules as formatCountK, taking a long; 3500 gives "3.5k".
        if (count < 1000) {
            return String.valueOf(count);
        }
        BigDecimal dividend = BigDecimal.valueOf(count);
        BigDecimal divisor = BigDecimal.valueOf(1000);
        float k = dividend.divide(divisor).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.format(Locale.US, "%.1f", k) + "k";
    }

    /**
     * Count : 1.9K, 3.5K, >999K
     * @param count
     * @return
     */
    public static String formatCountCapped(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        // At 999,000 and above the result is the fixed string "999K", with no decimal. Below that,
        // 12,345 becomes 12.345, rounds to 12.3 and prints "12.3K".
        if (count >= 999 * 1000) {
            return "999K";
        }

        BigDecimal dividend = BigDecimal.valueOf(count);
        BigDecimal divisor = BigDecimal.valueOf(1000);
        float k = dividend.divide(divisor).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.format(Locale.US, "%.1f", k) + "K";
    }

    /**
     * Count : 1.9k, 3.5k, 4.7m
     * @param count
     * @return
     */
    public static String formatCountKM(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }

        // Counts from 1000 to 999,999 use thousands with a lower-case k. From one million on, the
        // count is divided by 1,000,000, so 4,700,000 gives "4.7m".
        if (count < 1000 * 1000) {
            BigDecimal dividend = BigDecimal.valueOf(count);
            BigDecimal divisor = BigDecimal.valueOf(1000);
            float k = dividend.divide(divisor).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
            return String.format(Locale.US, "%.1f", k) + "k";
        }

        BigDecimal dividend = BigDecimal.valueOf(count);
        BigDecimal divisor = BigDecimal.valueOf(1000 * 1000);
        float k = dividend.divide(divisor).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.format(Locale.US, "%.1f", k) + "m";
    }

    /**
     * Count : 1.9K, 3.5K, >999K
     * @param count
     * @return
     */
    public static String formatCountCappedBrief(long count) {
        if (count < 1000) {
            return String.valueOf(count);
        }
        // Behaves the same as formatCountCapped, including the cap.
        if (count >= 999 * 1000) {
            return "999K";
        }

        BigDecimal dividend = BigDecimal.valueOf(count);
        BigDecimal divisor = BigDecimal.valueOf(1000);
        float k = dividend.divide(divisor).setScale(1, BigDecimal.ROUND_HALF_UP).floatValue();
        return String.format(Locale.US, "%.1f", k) + "K";
    }


    /**
     * Time format01 : Mon, 19th Aug
     *  @param timestamp
     */
    public static String formatDayWithOrdinal(long timestamp) {
        Date date = new Date(timestamp);
        // The language picks the layout. "ar" and "fr" have their own patterns, and any other
        // value, null included, falls through to English names with an ordinal suffix.
        String lang2 = CountryManager.getLanguage2();
        if ("ar".equals(lang2)) {
            // '#' is not a pattern letter, so SimpleDateFormat copies it through unchanged. It is
            // then replaced by the day from the US-locale dayFormat, which sits between the Arabic
            // weekday and month name.
            SimpleDateFormat dateFormat1 = new SimpleDateFormat("EEE \u060C # MMM", new Locale("ar"));
            String result = dateFormat1.format(date);
            result = result.replace("#", dayFormat.format(date));
            return result;
        } else if ("fr".equals(lang2)) {
            // French output has no ordinal suffix: weekday, bare day number, then month name.
            SimpleDateFormat dateFormat = new SimpleDateFormat("EEE d MMM", new Locale(lang2));
            return dateFormat.format(date);
        }

        // dayFormat yields 1 to 31, which keeps the daySuffixes lookup in range. Day 19 becomes
        // "19th", and that string is swapped into the '#' of the US pattern.
        int day = Integer.parseInt(dayFormat.format(date));
        String dayStr = day + daySuffixes[day];
        SimpleDateFormat dateFormat2;
        dateFormat2 = new SimpleDateFormat("EEE, # MMM", Locale.US);
        String date2String = dateFormat2.format(date);
        date2String = date2String.replace("#", dayStr);
        return date2String;
    }

    /**
     * Tag span
     * ex: #cupid
     */
    public static SpannableStringBuilder formatTagSpan(String tagValue) {
        // Both colors are resolved from app resources on every call and passed to
        // RoundedBackgroundSpan, pale_grey_two first.
        int colorTag = App.getAppContext().getResources().getColor(R.color.bluey_grey);
        int colorSolid = App.getAppContext().getResources().getColor(R.color.pale_grey_two);
        RoundedBackgroundSpan roundedBackgroundSpan = new RoundedBackgroundSpan(colorSolid, colorTag);
        roundedBackgroundSpan.setHorizontalPadding(com.google.android.gms.iid.b_2.e(4, App.getAppContext()));
        roundedBackgroundSpan.setVerticalPadding(com.google.android.gms.iid.b_2.e(2, App.getAppContext()));

        SpannableString spannableString = new SpannableString(tagValue);
        // tagValue.length() sets the span end, so tagValue must be non-null. The span covers only
        // the tag text, not the spaces added around it.
        spannableString.setSpan(roundedBackgroundSpan, 0, tagValue.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        // The result is a space, the styled tag, then a space, so a tag of length n yields n + 2
        // characters with the span from offset 1 to n + 1.
        SpannableStringBuilder builder = new SpannableStringBuilder()
                .append(" ")
                .append(spannableString)
                .append(" ")
                ;
        return builder;
    }


    /**
     * Live span followed by the description
     */
    public static SpannableStringBuilder formatLiveLabel(String liveDesc) {
        Context context = App.getAppContext();
        // The label text is the R.string.live resource, styled with fixed greens parsed from hex
        // strings rather than resource colors.
        String start = context.getResources().getString(R.string.live);
        int darkGreen = Color.parseColor("#37841c");
        int lightGreen = Color.parseColor("#e8f0e5");
        RoundedBackgroundSpan roundedBackgroundSpan = new RoundedBackgroundSpan(1, lightGreen, darkGreen);
        roundedBackgroundSpan.setHorizontalPadding(com.google.android.gms.iid.b_2.e(4, App.getAppContext()));
        roundedBackgroundSpan.setVerticalPadding(com.google.android.gms.iid.b_2.e(2, App.getAppContext()));

        SpannableString spannableString = new SpannableString(start);
        spannableString.setSpan(roundedBackgroundSpan, 0, start.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        SpannableStringBuilder builder = new SpannableStringBuilder();
        // In right-to-left locales a right-to-left mark (U+200F) goes after the two spaces and
        // before the description. A null liveDesc is treated as empty, leaving just the styled
        // label and the spaces.
        if (LocaleUtils.isRtl()) {
            builder.append(spannableString).append("  ").append("\u200f")
                    .append(liveDesc == null ? "" : liveDesc);
        } else {
            builder.append(spannableString).append("  ")
                    .append(liveDesc == null ? "" : liveDesc);
        }
        return builder;
    }

    /**
     * Returns an empty string when context is null. Otherwise the resource string is used as a
     * format pattern with Locale.US, so numbers print with Western digits; a pattern that does not
     * fit args makes String.format throw.
     */
    public static String getFormattedString(Context context, @StringRes int id, Object... args) {
        if (context != null) {
            String str = context.getString(id);
            return String.format(Locale.US, str, args);
        }
        return "";
    }

    /**
     * 15:44
     */
    public static String formatClockTime(long timestamp) {
        // Uses the 24-hour HH pattern in the default time zone, with a new SimpleDateFormat on
        // each call.
        Date date = new Date(timestamp);
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        return dateFormat.format(date);
    }

    /**
     *
     * @param timestamp
     * @param todayAsTime : show "Today HH:mm" for timestamps of today
     * @return
     */
    public static String formatRelativeDate(long timestamp, boolean todayAsTime) {
        SimpleDateFormat dateFormat = new SimpleDateFormat("HH:mm", Locale.US);
        Date date = new Date(timestamp);
        // DateUtils.isToday compares the timestamp with the current local day. With todayAsTime
        // false, every timestamp, including today's, takes the dated form below.
        if (todayAsTime && DateUtils.isToday(timestamp)) {
            return App.getAppContext().getString(R.string.today) + " " + dateFormat.format(date);
        }

        String lang2 = CountryManager.getLanguage2();
        // The Arabic form is the time, then the separator, then the US-locale day, then the Arabic
        // month name, with no space between day and month.
        if ("ar".equals(lang2)) {
            SimpleDateFormat dateFormat1;
            dateFormat1 = new SimpleDateFormat("MMM", new Locale("ar"));
            String newDateStr = dateFormat.format(date) + " \u060C ";
            newDateStr += dayFormat.format(date);
            newDateStr += dateFormat1.format(date);
            return newDateStr;
        } else if ("fr".equals(lang2)) {
            // French uses the same layout as English but with French month names: time, ", ",
            // month, a space, day.
            SimpleDateFormat dateFormat1 = new SimpleDateFormat(", MMM ", new Locale("fr"));
            String newDateStr = dateFormat.format(date) + dateFormat1.format(date);
            newDateStr += dayFormat.format(date);
            return newDateStr;
        }

        // "15:54, Aug 21"
        SimpleDateFormat dateFormat1 = new SimpleDateFormat(", MMM ", Locale.US);
        String newDateStr = dateFormat.format(date) + dateFormat1.format(date);
        newDateStr += dayFormat.format(date);
        return newDateStr;
    }
}
