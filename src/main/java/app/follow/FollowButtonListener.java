/*
 * All follow buttons share this one static field, which is zero until first set.
 */
package app.follow;

/**
 * Shared state of the follow buttons: the last follow state that one of them reported.
 */
public final class FollowButtonListener {
    public static int state;
}
