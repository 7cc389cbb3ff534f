/*
 * Switches the app's display language at runtime. setLocale builds a Locale from a language code,
 * switches the window to right-to-left for "ar", and pushes the locale into the resources of both
 * the activity and its application context through updateConfiguration. wrapContext instead
 * returns a new context bound to that locale. An empty or null code means the device default
 * Locale. Two small helpers pick a label for the language picker and decide from
 * CountryManager.getLanguage2() whether a custom font applies.
 */
package app.country;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.view.View;

import java.util.Locale;

public final class LocaleHelper {

    public static volatile LocaleHelper instance;

    public static LocaleHelper getInstance() {
        // Double-checked locking: the volatile field lets the unlocked first check see a fully
        // built instance, and the second check inside the lock stops two threads from each
        // creating one.
        if (instance == null) {
            synchronized (LocaleHelper.class) {
                if (instance == null) {
                    instance = new LocaleHelper();
                }
            }
        }
        return instance;
    }

    /**
     * Apply locale to an Activity and the application context, toggling RTL for Arabic.
     */
    public static void setLocale(Activity activity, String languageCode) {
        Locale locale;
        if (TextUtils.isEmpty(languageCode)) {
            locale = Locale.getDefault();
        } else {
            locale = new Locale(languageCode);
        }

        // Layout direction: RTL for Arabic, LTR otherwise
        int direction = View.LAYOUT_DIRECTION_LTR;
        if ("ar".equals(locale.getLanguage())) {
            direction = View.LAYOUT_DIRECTION_RTL;
        }
        activity.getWindow().getDecorView().setLayoutDirection(direction);

        // Applied to the activity and then to the application context, so resources read through
        // either one see the new locale.
        updateConfiguration(activity, locale);
        updateConfiguration(activity.getApplicationContext(), locale);
    }

    /**
     * Returns a context configured for the given language.
     */
    public static Context wrapContext(Context context, String languageCode) {
        Configuration config = context.getResources().getConfiguration();
        Locale locale = TextUtils.isEmpty(languageCode) ? Locale.getDefault() : new Locale(languageCode);
        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            LocaleList list = new LocaleList(locale);
            // On Android N and later this also changes the process-wide default LocaleList, not
            // just the returned context.
            LocaleList.setDefault(list);
            config.setLocales(list);
        }
        return context.createConfigurationContext(config);
    }

    /**
     * Update resources configuration for a given Context.
     */
    public static void updateConfiguration(Context context, Locale locale) {
        Resources res = context.getResources();
        Configuration config = res.getConfiguration();

        config.setLocale(locale);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            config.setLocales(new LocaleList(locale));
        }
        config.locale = locale;

        res.updateConfiguration(config, res.getDisplayMetrics());
    }


    /**
     * Returns hint text for selecting language.
     */
    public static String getSelectLabel(String languageCode) {
        // Unknown codes, including "en" and "am", return the English label. A null code throws
        // NullPointerException from the String switch.
        switch (languageCode) {
            case "fr":
                return "Sélectionnez Français";
            case "sw":
                return "Chagua Swahili";
            case "ar":
                return "اختر العربية";
            default:
                return "Select English";
        }
    }

    /**
     * True for every language value except "sw" and "am", null included.
     */
    public static boolean supportsCustomFont() {
        return !"sw".equals(CountryManager.getLanguage2())&&
                !"am".equals(CountryManager.getLanguage2());
    }

}
