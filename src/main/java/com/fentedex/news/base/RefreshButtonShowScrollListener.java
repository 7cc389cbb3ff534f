/*
 * The handler is on the main looper and sends only message 0, and its callback always calls
 * showRefreshButton. Each downward scroll cancels any pending show and re-posts it, so the button
 * appears one second after the last downward movement. An upward scroll cancels the pending show
 * and hides the button at once.
 */
package com.fentedex.news.base;

import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Shows a list's refresh button once the user has scrolled down through the list and paused, and
 * hides it when the user scrolls back up.
 */
public class RefreshButtonShowScrollListener extends RecyclerView.OnScrollListener {
    /** Pause after a downward scroll before the button shows. */
    public static final long SHOW_DELAY_MS = 1000L;

    public interface ScrollCallback {
        void showRefreshButton();

        void hideRefreshButton();

        default void onTouchUp() {
        }
    }

    public final ScrollCallback callback;
    public final Handler handler;

    public RefreshButtonShowScrollListener(ScrollCallback callback) {
        this.callback = callback;
        this.handler = new Handler(Looper.getMainLooper(), msg -> {
            callback.showRefreshButton();
            // Returning true marks the message as handled, so it goes no further.
            return true;
        });
    }

    @Override
    public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
        if (dy > 0) {
            // Removing before re-sending debounces the show: a steady scroll keeps pushing it back
            // by SHOW_DELAY_MS.
            handler.removeMessages(0);
            handler.sendEmptyMessageDelayed(0, SHOW_DELAY_MS);
        } else if (dy < 0) {
            // Cancelling the pending show stops the button from reappearing right after it has
            // been hidden.
            handler.removeMessages(0);
            callback.hideRefreshButton();
        }
    }
}
