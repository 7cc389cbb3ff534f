package app.util4;

/**
 * Marks a class that takes part in syncing the cloud-control config; it declares nothing.
 */
public interface CloudControlConfigSyncer {
}
