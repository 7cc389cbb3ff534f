/*
 * Pairs a count with a list of Match objects; count is stored on its own and never taken from the
 * list's size, so the two can differ.
 */
package com.fentedex.news.football.data;

import java.util.List;

public class SubscribeMatch {
    private int count;
    private List<Match> matches;

    public int getCount() {
        return this.count;
    }

    public List<Match> getMatches() {
        return this.matches;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setMatches(List<Match> matches) {
        this.matches = matches;
    }
}
