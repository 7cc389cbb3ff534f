/*
 * Looks up a transport backend by its name string and returns the instance registered under it.
 */
package backend;

/** Finds the transport backend registered under a name; null when none is. */
public interface BackendRegistry {
    TransportBackend get(String backendName);
}
