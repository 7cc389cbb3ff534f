/*
 * A finish listener holding one tribe: when the batch helper finishes, it posts a TribeInfoEvent
 * for that tribe on the app-wide event bus.
 */
package androidx.activity.result;

import com.fentedex.common.utils.RxEventBus;
import com.fentedex.news.tribe.TribeBatchHelper;
import com.fentedex.news.tribe.data.TribeInfo;

import app.tribe.ui.TribeInfoEvent;

/** After a joined tribe is saved, tells the "my tribes" list about it, as a leave does. */
public final class TribeJoinCallback implements TribeBatchHelper.OnFinishListener {
    public final TribeInfo tribe;

    public TribeJoinCallback(TribeInfo tribe) {
        this.tribe = tribe;
    }

    @Override
    public void onFinish() {
        // Posted from onFinish rather than earlier, so subscribers hear of the tribe only after
        // the batch work is done.
        RxEventBus.Holder.INSTANCE.post(new TribeInfoEvent(tribe));
    }
}
