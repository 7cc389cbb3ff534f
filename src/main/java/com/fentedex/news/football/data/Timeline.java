/*
 * Groups the home and away events recorded at one minute string and orders groups by that minute.
 * compareTo parses both minutes as integers and ranks larger minutes first, so sorting a list
 * gives latest-first order. Events is a non-static inner class, so each one needs an enclosing
 * Timeline, as in timeline.new Events(). EventsCategory only gathers event-type string constants.
 */
package com.fentedex.news.football.data;

import androidx.annotation.NonNull;

import java.util.ArrayList;

public class Timeline implements Comparable<Timeline> {
    private ArrayList<Events> awayEvents;
    private ArrayList<Events> homeEvents;
    private String minute;

    /**
     * Integer.valueOf throws NumberFormatException when either minute is null or is not a plain
     * integer, such as "45+2", and the exception escapes from any sort that calls this method.
     */
    @Override // java.lang.Comparable
    public int compareTo(@NonNull Timeline timeline) {
        int ownMinute = Integer.valueOf(this.minute).intValue();
        int otherMinute = Integer.valueOf(timeline.getMinute()).intValue();
        // The signs are reversed from natural order. Comparing "10" with "45" returns 1, so "10"
        // sorts after "45", and equal minutes return 0.
        if (ownMinute < otherMinute) {
            return 1;
        }
        return ownMinute > otherMinute ? -1 : 0;
    }

    /**
     * Being an inner class, each instance keeps a reference to the Timeline that created it.
     */
    public class Events {
        private String eventDesc;
        private String person;

        public Events() {
        }

        public String getEventDesc() {
            return this.eventDesc;
        }

        public String getPerson() {
            return this.person;
        }

        public void setEventDesc(String eventDesc) {
            this.eventDesc = eventDesc;
        }

        public void setPerson(String person) {
            this.person = person;
        }
    }

    /**
     * The constants are compile-time string constants, so they can be read as
     * Timeline.EventsCategory.GOAL without any instance, even though the class is inner. Nothing
     * in this class checks eventDesc against them.
     */
    public class EventsCategory {
        public static final String ASSIST = "Assist";
        public static final String GOAL = "Goal";
        public static final String OWN_GOAL = "OwnGoal";
        public static final String PENALTY = "Penalty";
        public static final String PENALTY_SAVED = "PenaltySaved";
        public static final String PLAYER_IN = "PlayerIn";
        public static final String PLAYER_OUT = "PlayerOut";
        public static final String RED = "Red";
        public static final String YELLOW = "Yellow";
        public static final String YELLOW_RED = "YellowRed";

        public EventsCategory() {
        }
    }

    public ArrayList<Events> getAwayEvents() {
        return this.awayEvents;
    }

    public ArrayList<Events> getHomeEvents() {
        return this.homeEvents;
    }

    public String getMinute() {
        return this.minute;
    }

    public void setAwayEvents(ArrayList<Events> awayEvents) {
        this.awayEvents = awayEvents;
    }

    public void setHomeEvents(ArrayList<Events> homeEvents) {
        this.homeEvents = homeEvents;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }
}
