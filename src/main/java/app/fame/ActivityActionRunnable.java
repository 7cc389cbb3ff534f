/*
 * Runs one of two deferred actions picked by type, casting target to the class that action needs,
 * so a type and target that do not match throw ClassCastException when run.
 */
package app.fame;

import com.fentedex.news.newsdetail.push.PushNewsDetailActivity;
import com.galviza.news.more.ke.R;

import app.floating.FloatBallController;

/**
 * Type 1 shows the error state on the floating download ball; any other type reports the
 * recommendations that a push detail page shows once it has been on screen for a while.
 */
public final class ActivityActionRunnable implements Runnable {
    public final Object target;
    public final int type;

    public ActivityActionRunnable(Object target, int type) {
        this.target = target;
        this.type = type;
    }

    @Override
    public void run() {
        if (type == 1) {
            FloatBallController controller = (FloatBallController) target;
            // The floating view may be gone by the time this runs; then the icon is left alone.
            if (controller.getFloatingView() != null) {
                controller.requireView().binding.ivStatus.setImageResource(R.drawable.ic_download_float_error);
            }
        } else {
            PushNewsDetailActivity activity = (PushNewsDetailActivity) target;
            // A page that is already finishing reports nothing.
            if (!activity.isFinishing()) {
                activity.reportExposedRecommends();
            }
        }
    }
}
