/*
 * Carries only an int state, set by whoever posts the event.
 */
package playback;

/** Posted when a video's playback state changes, so the audio player views can follow it. */
public final class PlayStateEvent extends event.BaseEvent {
    public int state;
}
