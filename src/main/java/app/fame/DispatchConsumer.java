/*
 * An RxJava Consumer that routes each received event to one of three screens, chosen by kind. Kind
 * 0 treats target as an AutoFinishActivity and posts an AutoFinishTask on its handler. Kind 1
 * forwards a FollowLabelEvent to ListenHomeFragment's static handler. Any other kind refreshes the
 * follow state of the matching row in a TribeFameHallActivity.
 */
package app.fame;

import android.text.TextUtils;

import app.event.BackgroundEvent;
import app.model.event.FollowLabelEvent;

import com.fentedex.common.activity.AutoFinishActivity;
import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.listening.fragment.ListenHomeFragment;
import com.fentedex.news.tribe.TribeFameHallActivity;
import com.fentedex.news.tribe.data.TribeRankInfo;

import java.util.List;

import io.reactivex.functions.Consumer;

public final class DispatchConsumer implements Consumer {

    public final int kind;

    public final Object target;

    /**
     * kind must match the runtime type of obj, because accept casts target by kind and a mismatch
     * throws ClassCastException.
     */
    public DispatchConsumer(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        int kind = this.kind;
        switch (kind) {
            case 0:
                AutoFinishActivity autoFinishActivity = (AutoFinishActivity) target;
                BackgroundEvent backgroundEvent = (BackgroundEvent) obj;
                // The delay is 30000 ms, so the task runs 30 seconds after each background event;
                // the event object itself is only cast, never read.
                autoFinishActivity.handler.postDelayed(new AutoFinishTask(autoFinishActivity, 0), 30000L);
                return;
            case 1:
                ListenHomeFragment.onFollowLabelEvent((ListenHomeFragment) target, (FollowLabelEvent) obj);
                return;
            // Every kind other than 0 and 1 lands here, so target must be a TribeFameHallActivity
            // and obj a FollowLabelEvent.
            default:
                TribeFameHallActivity tribeFameHallActivity = (TribeFameHallActivity) target;
                FollowLabelEvent followLabelEvent = (FollowLabelEvent) obj;
                int defaultType = TribeFameHallActivity.DEFAULT_TYPE;
                tribeFameHallActivity.getClass();
                FollowLabelData followLabelData = followLabelEvent.labelData;
                // The screen may not have its adapter or rank data yet, so the event is dropped
                // rather than stored.
                if (tribeFameHallActivity.adapter == null || tribeFameHallActivity.fameInfo == null) {
                    return;
                }
                List<TribeRankInfo> list = tribeFameHallActivity.fameInfo.list;
                if (followLabelData == null || list == null) {
                    return;
                }
                // This is a linear scan that stops at the first id match and rebinds only that
                // row. TextUtils.equals treats two null ids as equal. If no row matches, nothing
                // changes.
                for (int i = 0; i < list.size(); i++) {
                    TribeRankInfo tribeRankInfo = list.get(i);
                    if (TextUtils.equals(followLabelData.id, tribeRankInfo.id)) {
                        tribeRankInfo.isFollowed = followLabelData.isFollowed();
                        tribeFameHallActivity.adapter.notifyItemChanged(i);
                        return;
                    }
                }
                return;
        }
    }
}
