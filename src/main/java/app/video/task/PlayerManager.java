/*
 * Wraps one Delegate, fixed at construction, that receives AppInfo updates; the class never calls
 * update itself.
 */
package app.video.task;

import app.AppInfo;

/**
 * Holds the player's delegate, which is told of the current app state.
 */
public final class PlayerManager {

    /** Takes the app state that the player adapts to. */
    public interface Delegate {
        void update(AppInfo info);
    }

    public final Delegate delegate;

    public PlayerManager(Delegate delegate) {
        this.delegate = delegate;
    }
}
