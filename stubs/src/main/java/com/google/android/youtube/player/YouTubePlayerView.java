// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served):
// the player view. There is no YouTube service on this host, so initialising reports
// SERVICE_MISSING to the listener.
package com.google.android.youtube.player;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout {
    public YouTubePlayerView(Context context) {
        super(context);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public YouTubePlayerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Initialises the player with the developer key; the outcome goes to the listener. */
    public void initialize(String developerKey, YouTubePlayer.b_2 listener) {
        // The key is ignored; the failure is posted, so it never arrives during this call.
        post(() -> listener.C(YouTubeInitializationResult.SERVICE_MISSING));
    }
}
