package app.context;

import android.content.Context;

public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();
    /**
     * Starts null and nothing in this class sets it; callers must assign it before reading.
     */
    public Context context;

}
