/*
 * Lazily created process-wide holder of two ad id fields, both null until assigned.
 */
package splashad;

/** Holds the ids of the two splash ads to preload the next time the app comes to the foreground. */
public final class SplashAdHolder {

    private static volatile SplashAdHolder instance;

    public String firstAdId;
    public String secondAdId;

    public static SplashAdHolder getInstance() {
        // Double-checked locking on the volatile instance, so only one holder is ever created even
        // with concurrent first calls.
        if (instance == null) {
            synchronized (SplashAdHolder.class) {
                if (instance == null) {
                    instance = new SplashAdHolder();
                }
            }
        }
        return instance;
    }
}
