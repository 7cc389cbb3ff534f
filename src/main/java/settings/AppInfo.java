/*
 * Keeps a static mute flag and forwards every change to the shared player.
 */
package settings;

import com.fentedex.common.BaseApp;

import video.playback.PlayerManager;

/**
 * The app-wide mute state of video playback. Players start muted; a change goes to the shared
 * player, which posts a MuteEvent.
 */
public final class AppInfo {

    /**
     * Starts true, so playback is muted until unMute is called.
     */
    private static volatile boolean muted = true;

    public static boolean isMuted() {
        return muted;
    }

    public static void mute() {
        // The flag changes before the player is told, so isMuted already agrees when the player
        // posts its event.
        muted = true;
        PlayerManager.getInstance(BaseApp.getAppContext()).setMuted(true);
    }

    public static void unMute() {
        muted = false;
        PlayerManager.getInstance(BaseApp.getAppContext()).setMuted(false);
    }
}
