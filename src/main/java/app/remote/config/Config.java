/*
 * Static mutable settings that other classes read and write; nothing here synchronizes them.
 */
package app.remote.config;

/**
 * Process-wide settings of the analytics config: the folder under the app's files directory that
 * holds the saved configs, and whether the test environment is used.
 */
public final class Config {

    /**
     * A plain static field, so changing it affects every later reader in the process.
     */
    public static String configDir = "athena_config";

    public static boolean testMode;

    /** "test" selects the test environment; anything else is production. */
    public static String environment = "online";
}
