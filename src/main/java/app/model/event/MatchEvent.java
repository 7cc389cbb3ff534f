/*
 * Event that carries a match and whether it is finished, both fixed at construction.
 */
package app.model.event;

import com.fentedex.news.football.data.Match;

import event.BaseEvent;

public final class MatchEvent extends BaseEvent {
    public final boolean finished;
    public final Match match;

    public MatchEvent(boolean finished, Match match) {
        this.finished = finished;
        this.match = match;
    }
}
