/*
 * Outer class that cannot be instantiated and whose only member is the empty Verifier class; it
 * keeps no state.
 */
package app.diskcache;

/** Holds the verifier that each pooled object carries. */
public final class CloudControlConfigSyncer {
    private CloudControlConfigSyncer() {
    }

    /** The state of one pooled object; a pool requires it to be present. */
    public static final class Verifier {
    }
}
