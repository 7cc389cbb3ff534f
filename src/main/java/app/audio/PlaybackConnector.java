/*
 * Binds to the audio player service and hands the resulting AudioPlayer to callers, as a lazily
 * made singleton. connect and disconnect must run on the main thread and are synchronized. connect
 * answers at once when a player is already held; otherwise it starts a bind, and the connection
 * passes the player to the callback given with that bind. disconnect releases the player and
 * unbinds, so the next connect binds again.
 */
package app.audio;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Looper;

import androidx.annotation.NonNull;

import com.fentedex.common.BaseApp;
import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.listening.service.AudioPlayerService;

import app.listening.AudioEvent;
import app.listening.AudioPlayer;

public final class PlaybackConnector {

    /**
     * Volatile, so the double-checked locking in getInstance never exposes a partly built object.
     */
    public static volatile PlaybackConnector instance;

    public PlayerServiceConnection connection;
    public volatile boolean connecting;

    public boolean bound;
    public volatile AudioPlayer player;

    public static PlaybackConnector getInstance() {
        if (instance == null) {
            synchronized (PlaybackConnector.class) {
                if (instance == null) {
                    instance = new PlaybackConnector();
                }
            }
        }
        return instance;
    }

    /**
     * While a bind is pending (bound true, player still null), a further call starts nothing and
     * its callback is not kept.
     */
    public final synchronized void connect(PlayerReadyCallback callback) {
        com.google.android.exoplayer2.util.Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
        if (player != null) {
            callback.onPlayerReady(player);
        } else if (!bound) {
            connection = new PlayerServiceConnection(callback);
            Intent intent = new Intent(BaseApp.getContext(), AudioPlayerService.class);
            // bound records whether bindService accepted the request; BIND_AUTO_CREATE starts the
            // service if it is not running.
            bound = BaseApp.getContext().bindService(intent, connection, Context.BIND_AUTO_CREATE);
        }
    }

    /** Whether the device has a network connection now; playback moving on by itself pauses without one. */
    public final boolean checkNetworks() {
        return com.fentedex.common.utils.NetworkUtils.isConnected(com.fentedex.common.BaseApp.getContext());
    }

    public final synchronized void disconnect() {
        com.google.android.exoplayer2.util.Assertions.checkState(Looper.myLooper() == Looper.getMainLooper());
        // Does nothing unless a player is held and the service is bound.
        if (player == null || !bound) {
            return;
        }

        player.release();
        BaseApp.getContext().unbindService(connection);
        bound = false;
        player = null;
    }

    public interface PlayerReadyCallback {

        void onPlayerReady(@NonNull AudioPlayer player);
    }

    public final class PlayerServiceConnection implements ServiceConnection {

        public PlayerReadyCallback callback;

        public PlayerServiceConnection(PlayerReadyCallback callback) {
            this.callback = callback;
        }

        @Override
        public final void onServiceConnected(ComponentName name, IBinder service) {
            // The service's binder is itself the AudioPlayer.
            player = (AudioPlayer) service;
            // Announce the bound player on the event bus
            RxEventBus.Holder.INSTANCE.post(new AudioEvent(2));
            // The callback is cleared after one use, so a later reconnect of the service does not
            // call it again.
            if (null != this.callback) {
                this.callback.onPlayerReady(player);
                this.callback = null;
            }
        }

        @Override
        public final void onServiceDisconnected(ComponentName name) {
        }
    }
}
