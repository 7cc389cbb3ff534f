/*
 * Exposes a single SharedPreferences instance under two field names. PreferenceUtils supplies it
 * once, when the class loads.
 */
package app.util;

import android.content.SharedPreferences;

import com.fentedex.common.utils.PreferenceUtils;

/**
 * The preferences file that keeps the counters of the push and popup-settings prompts.
 */
public final class PrefsHolder {

    public static final SharedPreferences preferences = PreferenceUtils.getPushPrefs();

    /**
     * Refers to the same object as preferences.
     */
    public static final SharedPreferences sharedPreferences = preferences;
}
