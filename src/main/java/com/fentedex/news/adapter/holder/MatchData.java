/*
 * List item data that wraps a football match and a checked flag, with view type -5002.
 */
package com.fentedex.news.adapter.holder;

import com.fentedex.news.data.BaseData;
import com.fentedex.news.football.data.Match;

public final class MatchData extends BaseData {
    public Match match;
    public boolean checked;

    @Override
    public int getType() {
        return -5002;
    }

    /**
     * Equality uses only the match. Two items with the same match but different checked flags are
     * equal, and a null match equals only another null match.
     */
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null || MatchData.class != obj.getClass()) {
            return false;
        }
        MatchData matchData = (MatchData) obj;
        if (this.match != null) {
            return this.match.equals(matchData.match);
        }
        return matchData.match == null;
    }

    @Override
    public int hashCode() {
        // A null match hashes to 0, which keeps hashCode consistent with equals.
        return match != null ? match.hashCode() : 0;
    }
}
