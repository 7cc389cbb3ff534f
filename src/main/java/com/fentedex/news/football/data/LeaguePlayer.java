/*
 * Holds one scorer row in public fields with plain getters; rank is numeric while goals is kept as
 * text, so any arithmetic on the count must parse it first.
 */
package com.fentedex.news.football.data;

/**
 * One row of a league's scorer table.
 */
public class LeaguePlayer {
    public int rank;
    public String playerName;
    public String playerLogo;
    public String teamName;
    public String goals;

    public int getRank() {
        return rank;
    }

    public String getPlayerName() {
        return playerName;
    }

    public String getPlayerLogo() {
        return playerLogo;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getGoals() {
        return goals;
    }
}
