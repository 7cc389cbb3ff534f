package app.context;

import android.content.Context;

import com.fentedex.common.BaseApp;

public final class AppContextHolder {
    public static final AppContextHolder INSTANCE = new AppContextHolder();
    /** Whether the SDKs that read this holder run in debug mode (their config sets it). */
    public static boolean debug;
    /**
     * Starts null and is set by init; getContext falls back to the application's context until
     * then.
     */
    public Context context;

    public static void init(Context context) {
        INSTANCE.context = context;
    }

    public static Context getContext() {
        Context context = INSTANCE.context;
        return context != null ? context : BaseApp.getAppContext();
    }
}
