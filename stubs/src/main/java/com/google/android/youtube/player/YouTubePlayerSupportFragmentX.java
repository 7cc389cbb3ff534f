// Stand-in for the YouTube Android Player API (com.google.android.youtube.player, not served):
// the player fragment. There is no YouTube service on this host, so initialising reports
// SERVICE_MISSING to the listener once the fragment's view exists.
package com.google.android.youtube.player;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

public class YouTubePlayerSupportFragmentX extends Fragment {
    private YouTubePlayer.b_2 pendingListener;

    /** Initialises the player with the developer key; the outcome goes to the listener. */
    public void X(String developerKey, YouTubePlayer.b_2 listener) {
        pendingListener = listener;
        if (getView() != null) {
            reportFailure();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // An empty frame is the whole view; the library's fragment shows the player here.
        return new FrameLayout(inflater.getContext());
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (pendingListener != null) {
            reportFailure();
        }
    }

    private void reportFailure() {
        YouTubePlayer.b_2 listener = pendingListener;
        pendingListener = null;
        listener.C(YouTubeInitializationResult.SERVICE_MISSING);
    }
}
