/*
 * A static flag shared across threads, where volatile makes each write visible to readers at once.
 */
package modeconfig;

/** Whether article pages open in original (source page) mode unless the article says otherwise. */
public final class OriginalModeConfig {
    public static volatile boolean defaultEnabled;

    private OriginalModeConfig() {
    }
}
