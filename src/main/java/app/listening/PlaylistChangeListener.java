/*
 * A no-argument change callback, registered through AudioPlayer.addPlaybackCallback.
 */
package app.listening;

public interface PlaylistChangeListener {
    void onChange();
}
