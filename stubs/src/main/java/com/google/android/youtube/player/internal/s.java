// Stand-in for the YouTube Android Player API (com.google.android.youtube.player.internal, not
// served): the player that a successful initialisation hands out, over the YouTube service's
// remote player. This host has no such service, so none is ever made; the type is what the app's
// listeners are written against.
package com.google.android.youtube.player.internal;

import android.os.RemoteException;

import com.google.android.youtube.player.YouTubePlayer;

public final class s implements YouTubePlayer {

    /** The remote player of the YouTube service. */
    public interface Remote {
        /** Plays. */
        void d() throws RemoteException;

        /** Pauses. */
        void u() throws RemoteException;

        /** A set-up call made once the player is handed out. */
        void c() throws RemoteException;

        /** Passes the back key to the player. */
        void F1() throws RemoteException;

        void T1(t_2 playbackEventListener) throws RemoteException;

        void loadVideo(String videoId) throws RemoteException;

        boolean isPlaying() throws RemoteException;

        int getDurationMillis() throws RemoteException;

        void setFullscreenListener(YouTubePlayer.a_2 listener) throws RemoteException;

        void setStateChangeListener(YouTubePlayer.d_2 listener) throws RemoteException;
    }

    public final Remote b;

    public s(Remote remote) {
        b = remote;
    }

    /** Loads and plays the video. */
    public void b(String videoId) {
        try {
            b.loadVideo(videoId);
        } catch (RemoteException e) {
            throw new q_2(e);
        }
    }

    /** The video's length in milliseconds. */
    public int c() {
        try {
            return b.getDurationMillis();
        } catch (RemoteException e) {
            throw new q_2(e);
        }
    }

    public boolean d() {
        try {
            return b.isPlaying();
        } catch (RemoteException e) {
            throw new q_2(e);
        }
    }

    public void e(YouTubePlayer.a_2 listener) {
        try {
            b.setFullscreenListener(listener);
        } catch (RemoteException e) {
            throw new q_2(e);
        }
    }

    public void f(YouTubePlayer.d_2 listener) {
        try {
            b.setStateChangeListener(listener);
        } catch (RemoteException e) {
            throw new q_2(e);
        }
    }
}
