/*
 * A static volatile int, so a write from any thread is seen by later reads on other threads. The
 * private constructor prevents instances.
 */
package follow;

/** Holds the follow state last shown by a follow button: 0 not followed, 1 followed. */
public final class FollowButtonListener {
    public static volatile int followStatus;

    private FollowButtonListener() {
    }
}
