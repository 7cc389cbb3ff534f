/*
 * Holds the reader-mode on/off flag, read from the app's shared preferences.
 */
package app.config2;

import android.content.SharedPreferences;

import com.fentedex.common.utils.PreferenceUtils;

/**
 * 是否开启阅读模式
 */
public final class ReaderModeConfig {

    public static final SharedPreferences preferences = PreferenceUtils.getAppPrefs();

    public static boolean readerMode;

    static {
        // Defaults to true when the key is absent; it is read once at class load.
        readerMode = preferences.getBoolean("reader_mode", true);
    }
}
