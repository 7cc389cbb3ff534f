/*
 * Attaches the replies fragment for the activity's post and comment, or shows it if it is already
 * present. Looking it up by the "replies_activity" tag keeps a repeated run from adding a second
 * copy.
 */
package app.replies;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.fentedex.news.comment.RepliesActivity;
import com.fentedex.news.fragment.RepliesFragment;

public final class RepliesTask implements Runnable {

    public final RepliesActivity activity;
    public final int position;
    public final boolean highlight;

    public RepliesTask(RepliesActivity activity, int position, boolean highlight) {
        this.activity = activity;
        this.position = position;
        this.highlight = highlight;
    }

    @Override
    public final void run() {
        int replyCount = RepliesActivity.DEFAULT_REPLY_COUNT;
        FragmentManager manager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Fragment fragment = manager.findFragmentByTag("replies_activity");
        if (fragment == null) {
            final String REPLIES_FRAGMENT_TAG = "replies_activity";
            fragment = RepliesFragment.newInstance(activity.postId, activity.commentId, highlight,
                    "repliesActivity", position);
            // Added by tag only, with no container view id.
            transaction.add(fragment, REPLIES_FRAGMENT_TAG);
        } else {
            transaction.show(fragment);
        }
        // commitAllowingStateLoss runs the transaction even after the activity's state is saved,
        // where commit would throw; the change can then be lost when state is restored.
        transaction.commitAllowingStateLoss();
    }
}
