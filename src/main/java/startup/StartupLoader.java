/*
 * Singleton guard that runs StartupTask at most once per process.
 */
package startup;

import app.background.StartupTask;

/** Runs the startup work (download manager and download status map) once per process. */
public final class StartupLoader {

    private static volatile StartupLoader instance;

    private boolean loaded;

    public static StartupLoader getInstance() {
        if (instance == null) {
            synchronized (StartupLoader.class) {
                if (instance == null) {
                    instance = new StartupLoader();
                }
            }
        }
        return instance;
    }

    /**
     * Synchronized, so a second caller waits until the first run ends and then returns without
     * running it again.
     */
    public synchronized void load() {
        if (loaded) {
            return;
        }
        // Set before the run, so if StartupTask throws, later calls still do not retry it.
        loaded = true;
        new StartupTask().run();
    }
}
