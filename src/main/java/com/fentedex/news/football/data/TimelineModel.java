/*
 * Bundles a list of Timeline entries with a match status string. The list keeps the order it was
 * given; sorting it with Timeline.compareTo would put the latest minute first.
 */
package com.fentedex.news.football.data;

import java.util.List;

public class TimelineModel {
    private List<Timeline> events;
    private String matchStatus;

    public List<Timeline> getEvents() {
        return this.events;
    }

    public String getMatchStatus() {
        return this.matchStatus;
    }

    public void setEvents(List<Timeline> events) {
        this.events = events;
    }

    public void setMatchStatus(String matchStatus) {
        this.matchStatus = matchStatus;
    }
}
