/*
 * Posted job that asks the details adapter to play its current item.
 */
package tasks;

import com.fentedex.news.lannetro.adapter.LannetroDetailsAdapter;

/**
 * Switches playback to the item that the list has settled on. The action number is the caller's
 * tag for this job (6).
 */
public final class SwitchRunnable implements Runnable {

    private final LannetroDetailsAdapter adapter;

    public SwitchRunnable(LannetroDetailsAdapter adapter, int action) {
        this.adapter = adapter;
    }

    @Override
    public void run() {
        // The adapter decides which item is current when this runs, not when the job was posted.
        adapter.playCurrent();
    }
}
