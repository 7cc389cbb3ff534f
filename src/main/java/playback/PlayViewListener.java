/*
 * Implemented by a view so the player can show errors, toggle the Wi-Fi hint and reach the view.
 */
package playback;

/** What a video view shows when its player cannot play or waits for the user's go on mobile data. */
public interface PlayViewListener {
    void showErrorState();

    void onWifiHint(boolean wifi);

    /** The video view that shows these states. */
    com.news.player.widget.BaseVideoView getBaseView();
}
