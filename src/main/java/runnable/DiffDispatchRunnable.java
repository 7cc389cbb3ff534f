/*
 * Carries a computed DiffUtil result to the presenter as a Runnable, so the diff can be worked out
 * in one place and applied by the thread that runs this job.
 */
package runnable;

import androidx.recyclerview.widget.DiffUtil;

import com.fentedex.news.listening.presenter.ListenGatherPresenter;

/** Hands a list diff to the presenter's adapter; posted so that it runs on the main thread. */
public final class DiffDispatchRunnable implements Runnable {
    private final ListenGatherPresenter presenter;
    private final DiffUtil.DiffResult diffResult;

    /** The kind tells the presenter's posted jobs apart; this one dispatches a diff. */
    public DiffDispatchRunnable(int kind, ListenGatherPresenter presenter, DiffUtil.DiffResult diffResult) {
        this.presenter = presenter;
        this.diffResult = diffResult;
    }

    @Override
    public void run() {
        // The presenter's static method applies the diff; a DiffResult must be dispatched against
        // the same old list it was calculated from, or the adapter's positions go wrong.
        ListenGatherPresenter.dispatchDiffUpdates(presenter, diffResult);
    }
}
