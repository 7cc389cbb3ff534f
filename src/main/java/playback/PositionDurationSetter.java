/*
 * Called with raw millisecond values and their ready-made strings, so the view does no formatting.
 */
package playback;

/** A view that shows a player's position and duration, given in ms and as the texts to show. */
public interface PositionDurationSetter {
    void setPositionDuration(long positionMs, long durationMs, String stringForPosition, String stringForDuration);
}
