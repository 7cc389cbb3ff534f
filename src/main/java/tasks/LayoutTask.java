/*
 * Posted job that asks the match screen's motion layout to rebuild its scene.
 */
package tasks;

import com.fentedex.news.football.activity.MatchDetailsActivity;

/**
 * Rebuilds the match header's motion scene after its first layout pass, when the sizes it animates
 * between are known. The action number is the caller's tag for this job (2).
 */
public final class LayoutTask implements Runnable {

    private final MatchDetailsActivity activity;

    public LayoutTask(MatchDetailsActivity activity, int action) {
        this.activity = activity;
    }

    @Override
    public void run() {
        // A finishing activity is skipped, since its views may already be going away when the
        // posted job runs.
        if (!activity.isFinishing()) {
            activity.motionLayout.rebuildScene();
        }
    }
}
