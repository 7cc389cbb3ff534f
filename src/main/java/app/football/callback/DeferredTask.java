/*
 * A deferred task whose action is chosen by type, with target cast to what that action needs.
 */
package app.football.callback;

import com.fentedex.news.listening.service.AudioPlayerService;

/**
 * A task posted to the audio service's main handler. Type 2 runs once the player's load control
 * has been released, i.e. the shared player is gone: the binder's playback notification is taken
 * down, as it has nothing left to control.
 */
public final class DeferredTask implements Runnable {
    public final Object target;
    public final int type;

    public DeferredTask(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        // Any other type value does nothing.
        if (type == 2) {
            AudioPlayerService.LocalBinder binder = (AudioPlayerService.LocalBinder) target;
            // With no media controller there is no notification to take down.
            if (binder.mediaController != null) {
                binder.mediaController.dismiss();
            }
        }
    }
}
