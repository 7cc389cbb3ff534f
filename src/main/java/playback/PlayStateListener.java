package playback;

/** What a video view shows for each state its player reports. */
public interface PlayStateListener {
    /** The video is loading or buffering. */
    void onBuffering();

    /** The video has started or resumed playing. */
    void onPlaying();

    /** The video could not be played. */
    void onError();

    /** Playback was paused for the network; the view shows its network hint with the flag. */
    void setNetworkPaused(boolean paused);

    /** The mobile connection was lost while playing. */
    void onMobileNetworkLost();

    /** The video played to its end. */
    void onPlayEnded();
}
