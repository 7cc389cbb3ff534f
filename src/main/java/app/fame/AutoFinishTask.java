/*
 * A delayed task that finishes an activity left in the background.
 */
package app.fame;

import com.fentedex.common.activity.AutoFinishActivity;

/**
 * Posted when the app went to the background: type 0 finishes the activity if it is still stopped
 * when the delay runs out (coming back to the foreground removes the task first).
 */
public final class AutoFinishTask implements Runnable {
    public final AutoFinishActivity activity;
    public final int type;

    public AutoFinishTask(AutoFinishActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public void run() {
        // A task that fires after the activity came back, or while it is already finishing, does
        // nothing.
        if (activity.stopped && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
