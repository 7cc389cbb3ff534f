/*
 * Implements a YouTube player callback interface whose methods are all empty except e(), which
 * works on the stored player.
 */
package com.fentedex.news.video.adapter;

import android.os.RemoteException;

import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.internal.q_2;
import com.google.android.youtube.player.internal.s;

public final class PlayerReadyListener implements YouTubePlayer.d_2 {
    public final YouTubePlayer player;

    public PlayerReadyListener(s playerImpl) {
        this.player = playerImpl;
    }

    @Override
    public void a() {

    }

    @Override
    public void b() {

    }

    @Override
    public void c() {

    }

    @Override
    public void d() {

    }

    @Override
    public void e() {
        // The constructor stores an s, so this cast holds. When d() returns false, e() calls d()
        // on field b and rethrows any RemoteException wrapped in q_2.
        s playerImpl = (s) player;
        if (!playerImpl.d()) {
            try {
                playerImpl.b.d();
            } catch (RemoteException e) {
                throw new q_2(e);
            }
        }
    }

    @Override
    public void onError() {

    }
}
