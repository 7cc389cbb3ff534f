/*
 * A single-method callback the view holds to restart its player.
 */
package playback;

/** The player behind a video view: asked to play the current video again from its start. */
public interface PlayCallback {
    void replay();
}
