/*
 * An immutable holder of one FileProvider authority string, set once at construction.
 */
package media.provider;

/** The FileProvider that captured media files are shared through, named by its authority. */
public final class ProviderConfig {
    public final String authority;

    public ProviderConfig(String authority) {
        this.authority = authority;
    }
}
