/*
 * BaseEvent carrying one TribeInfo, set in the constructor and fixed afterwards.
 */
package app.tribe.ui;

import com.fentedex.news.tribe.data.TribeInfo;

import event.BaseEvent;

public final class TribeInfoEvent extends BaseEvent {
    public final TribeInfo tribeInfo;

    public TribeInfoEvent(TribeInfo tribeInfo) {
        this.tribeInfo = tribeInfo;
    }
}
