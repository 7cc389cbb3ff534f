/*
 * A lazily created singleton whose construction is its whole job: it calls the DownloadManager
 * companion's getInstance with the application once per process. getInstance takes the app context
 * from BaseApp and casts it to Application.
 */
package initializer;

import android.app.Application;

import com.fentedex.common.BaseApp;

import download.DownloadManager;

/**
 * Process-wide set-up that the main screen needs once: the download manager gets the application
 * context that its chains use.
 */
public final class AppInitializer {

    private static volatile AppInitializer instance;

    private AppInitializer(Application application) {
        // The returned manager is discarded; the call is made only for its effect.
        DownloadManager.DownloadManagerCompanion.getInstance(application);
    }

    public static AppInitializer getInstance() {
        return init((Application) BaseApp.getAppContext());
    }

    /**
     * Double-checked locking over the volatile field. Once the instance exists, the application
     * passed on later calls is ignored.
     */
    public static AppInitializer init(Application application) {
        if (instance == null) {
            synchronized (AppInitializer.class) {
                if (instance == null) {
                    instance = new AppInitializer(application);
                }
            }
        }
        return instance;
    }
}
