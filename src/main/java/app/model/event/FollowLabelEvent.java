/*
 * Event that carries a followed-label record and a checked flag. The one-argument constructor
 * leaves checked false, and the two-argument one sets it from its followed argument.
 */
package app.model.event;

import com.fentedex.common.data.FollowLabelData;

import event.BaseEvent;

/**
 * 关注标签
 */
public final class FollowLabelEvent extends BaseEvent {
    public final FollowLabelData labelData;
    public boolean checked;

    public FollowLabelEvent(FollowLabelData followLabelData) {
        this.labelData = followLabelData;
    }

    public FollowLabelEvent(FollowLabelData followLabelData, boolean followed) {
        this.labelData = followLabelData;
        this.checked = followed;
    }
}
