/*
 * Event that carries vote data, fixed at construction.
 */
package app.model.event;

import com.fentedex.news.data.VoteData;

import event.BaseEvent;

public final class VoteEvent extends BaseEvent {
    public final VoteData voteData;

    public VoteEvent(VoteData voteData) {
        this.voteData = voteData;
    }
}
