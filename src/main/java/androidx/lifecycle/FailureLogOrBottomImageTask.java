/*
 * Posted runnable that, by kind, logs the "for_you_failure" analytics event or shows a timeline
 * fragment's bottom image; only kind 3 reads the target, so kind 2 works with any target.
 */
package androidx.lifecycle;

import android.view.View;

import app.football.callback.TimelineResponseCallback;

import com.fentedex.common.report.ReportUtils;

/** Work posted by its callers, chosen by kind. */
public final class FailureLogOrBottomImageTask implements Runnable {
    private final Object target;
    private final int kind;

    public FailureLogOrBottomImageTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Kinds other than 2 and 3 do nothing.
        switch (kind) {
            case 2:
                // ArticleLoadConsumer: the first recorded failure of the for_you channel; its
                // later success logs "for_you_recover".
                ReportUtils.logEvent("for_you_failure");
                break;
            case 3:
                // TimelineResponseCallback: the timeline rows are laid out, show the bottom image.
                ((TimelineResponseCallback) target).fragment.bottomImageLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
    }
}
