/*
 * Holds the home and away team names and logos for one match, together with a list of named rows,
 * each carrying whole-number values for home, away and a total. Nothing here computes or checks
 * the total against the two sides, so totalValue is whatever was set. The class is not Parcelable
 * and the list stays null until setStatistics is called.
 */
package com.fentedex.news.football.data;

import java.util.List;

public class StatisticsBean {
    private String awayLogo;
    private String awayName;
    private String homeLogo;
    private String homeName;
    private List<Statistics> statistics;

    public String getAwayLogo() {
        return this.awayLogo;
    }

    public String getAwayName() {
        return this.awayName;
    }

    public String getHomeLogo() {
        return this.homeLogo;
    }

    public String getHomeName() {
        return this.homeName;
    }

    /**
     * Returns the stored list itself, so changes made through it show up in this object, and the
     * result is null if nothing was set.
     */
    public List<Statistics> getStatistics() {
        return this.statistics;
    }

    public void setAwayLogo(String awayLogo) {
        this.awayLogo = awayLogo;
    }

    public void setAwayName(String awayName) {
        this.awayName = awayName;
    }

    public void setHomeLogo(String homeLogo) {
        this.homeLogo = homeLogo;
    }

    public void setHomeName(String homeName) {
        this.homeName = homeName;
    }

    public void setStatistics(List<Statistics> statistics) {
        this.statistics = statistics;
    }

    /**
     * Static nested, so a row can be created without a StatisticsBean instance; its int fields
     * default to 0 and name to null.
     */
    public static class Statistics {
        private int awayTeamValue;
        private int homeTeamValue;
        private String name;
        private int totalValue;

        public int getAwayTeamValue() {
            return this.awayTeamValue;
        }

        public int getHomeTeamValue() {
            return this.homeTeamValue;
        }

        public String getName() {
            return this.name;
        }

        public int getTotalValue() {
            return this.totalValue;
        }

        public void setAwayTeamValue(int awayTeamValue) {
            this.awayTeamValue = awayTeamValue;
        }

        public void setHomeTeamValue(int homeTeamValue) {
            this.homeTeamValue = homeTeamValue;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTotalValue(int totalValue) {
            this.totalValue = totalValue;
        }
    }
}
