package rc;

/** The native crash component that {@link c_2} waits for. */
public interface a_2 {
}
