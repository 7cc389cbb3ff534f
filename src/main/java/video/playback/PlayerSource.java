/*
 * Exposes the implementer's SimpleExoPlayer through a single getter.
 */
package video.playback;

import com.google.android.exoplayer2.SimpleExoPlayer;

/** Hands the shared player to the video view that it is attached to. */
public interface PlayerSource {

    SimpleExoPlayer getExoPlayer();
}
