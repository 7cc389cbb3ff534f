/*
 * An immutable bus event whose action code is set once. ACTION_FOLLOWING_COMMENT_PAGE is the only
 * code defined here.
 */
package follow;

import events.BusEvent;

/** Bus event telling screens that a follow changed; action says which screen should reload. */
public final class FollowingAction implements BusEvent {
    /** The comments page reloads its comments. */
    public static final int ACTION_FOLLOWING_COMMENT_PAGE = 1;

    public final int action;

    public FollowingAction(int action) {
        this.action = action;
    }
}
