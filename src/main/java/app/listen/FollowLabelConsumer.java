/*
 * An Rx consumer whose target and behaviour depend on type. Type 0 tells a ListenHomeFragment that
 * subscriptions changed and ignores the value. Any other type copies the followed flag from a
 * FollowLabelEvent into the matching label of a FollowRecommendPanel and refreshes that row.
 */
package app.listen;

import android.text.TextUtils;

import app.model.event.FollowLabelEvent;

import com.fentedex.common.data.FollowLabelData;
import com.fentedex.news.listening.fragment.ListenHomeFragment;
import com.fentedex.news.widget.FollowRecommendPanel;

import io.reactivex.functions.Consumer;

public final class FollowLabelConsumer implements Consumer {

    /**
     * 0 selects the fragment case; any other value selects the panel case, where target must be a
     * FollowRecommendPanel.
     */
    public final int type;
    public final Object target;

    public FollowLabelConsumer(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void accept(Object obj) {
        int type = this.type;
        switch (type) {
            case 0:
                ListenHomeFragment.notifySubscribedChanged((ListenHomeFragment) target);
                return;
            default:
                FollowRecommendPanel followRecommendPanel = (FollowRecommendPanel) target;
                FollowLabelEvent followLabelEvent = (FollowLabelEvent) obj;
                int defaultIndex = FollowRecommendPanel.DEFAULT_INDEX;
                // Throws NullPointerException if target is null, before any field is read.
                followRecommendPanel.getClass();
                // A missing event, label, panel data, label list or adapter ends the call without
                // a change.
                if (followLabelEvent == null || followLabelEvent.labelData == null || followRecommendPanel.data == null || followRecommendPanel.data.getFollowLabelData() == null || followRecommendPanel.adapter == null) {
                    return;
                }
                int size = followRecommendPanel.data.getFollowLabelData().size();
                int index = 0;
                while (true) {
                    if (index >= size) {
                        return;
                    }
                    FollowLabelData followLabelData = followRecommendPanel.data.getFollowLabelData().get(index);
                    // Labels are matched by id, and only the first match is updated and passed as
                    // the change payload at its index; if nothing matches, the panel is left
                    // unchanged.
                    if (TextUtils.equals(followLabelData.id, followLabelEvent.labelData.id)) {
                        followLabelData.setFollowed(followLabelEvent.labelData.isFollowed());
                        followRecommendPanel.adapter.notifyItemChanged(index, followLabelData);
                        return;
                    }
                    index++;
                }
        }
    }
}
