package androidx.core.view.inputmethod;

import app.chat.send.ChatMessageSender;
import app.youtube.listener.LiveInitListener;

import com.google.android.youtube.player.YouTubePlayer;

/**
 * Holds one object, {@link #a}, for the callbacks it serves; each callback casts it to the type
 * that callback is made for. As the live player's full-screen listener, {@code a} is the
 * LiveInitListener of the live page.
 */
public final class a_2 implements YouTubePlayer.a_2, ChatMessageSender.ChatUploadListener {
    public final Object a;

    public a_2(Object a) {
        this.a = a;
    }

    @Override
    public void c(boolean fullscreen) {
        ((LiveInitListener) a).activity.fullscreen = fullscreen;
    }
}
