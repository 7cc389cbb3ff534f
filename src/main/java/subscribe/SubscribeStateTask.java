/*
 * Posted job that sets the match screen's subscribe button to the state given when the job was
 * made.
 */
package subscribe;

import com.fentedex.news.football.activity.MatchDetailsActivity;

/**
 * Shows on the match's subscribe button whether the user follows the match. The action number is
 * the caller's tag for this job (1).
 */
public final class SubscribeStateTask implements Runnable {

    private final MatchDetailsActivity activity;
    private final boolean subscribed;

    public SubscribeStateTask(MatchDetailsActivity activity, int action, boolean subscribed) {
        this.activity = activity;
        this.subscribed = subscribed;
    }

    @Override
    public void run() {
        // Uses the value captured at construction, so a change of state after posting is not
        // reflected when this runs.
        activity.scoreButton.setSubscribe(subscribed);
    }
}
