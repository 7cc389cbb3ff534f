package gesture;

/** A part of the player's controls that takes part in touch gestures over the video. */
public interface GestureComponent {
}
