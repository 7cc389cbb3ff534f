// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served):
// the player and its listener types as the app's callers name them. The player is a renderer
// backed by the YouTube app's service, which this host does not have, so no player is ever
// handed out: initialisation reports failure through b_2.C.
package com.google.android.youtube.player;

import com.google.android.youtube.player.internal.s;

/**
 * No player methods are declared here, unlike the library's interface; the player calls are on s.
 */
public interface YouTubePlayer {

    /** Full-screen changes. */
    interface a_2 {
        void c(boolean fullscreen);
    }

    /** The result of initialising a player. */
    interface b_2 {
        void h(s player, boolean wasRestored);

        void C(YouTubeInitializationResult result);
    }

    /** Playback events: playing, paused, stopped, buffering, seeking. */
    interface c_2 {
        void a();

        void b();

        void c();

        void d();

        void e();
    }

    /** Player state changes: loading, loaded, ad started, video started, video ended, error. */
    interface d_2 {
        void a();

        void b();

        void c();

        void d();

        void e();

        void onError();
    }
}
