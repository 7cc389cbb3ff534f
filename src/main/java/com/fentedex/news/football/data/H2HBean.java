/*
 * Holds head-to-head data for a fixture in three optional sections: upcoming games, past meetings
 * and recent games. Each section is a plain holder of lists of MatchesBean. The recent and future
 * sections carry home and away names and logos plus one match list per side. The past section
 * carries a single shared list. No parsing or logic happens here; objects are filled through
 * setters or by whatever builds them, then read through getters.
 */
package com.fentedex.news.football.data;

import androidx.annotation.Nullable;

import java.util.List;

public class H2HBean {
    
    
    private FutureGamesBean futureGames;
    
    private PastGamesBean pastGames;
    
    private RecentGamesBean recentGames;
    
    @Nullable
    public FutureGamesBean getFutureGames() {
        return this.futureGames;
    }
    
    @Nullable
    public PastGamesBean getPastGames() {
        return this.pastGames;
    }
    
    @Nullable
    public RecentGamesBean getRecentGames() {
        return this.recentGames;
    }
    
    public void setFutureGames(FutureGamesBean futureGames) {
        this.futureGames = futureGames;
    }
    
    public void setPastGames(PastGamesBean pastGames) {
        this.pastGames = pastGames;
    }
    
    public void setRecentGames(RecentGamesBean recentGames) {
        this.recentGames = recentGames;
    }
    /**
     * Same shape as FutureGamesBean but a separate type. Each side has its own match list, so
     * homeMatches and awayMatches can differ in length.
     */
    public static class RecentGamesBean {
        
        private String awayLogo;
        
        private List<MatchesBean> awayMatches;
        private String awayName;
        private String homeLogo;
        private List<MatchesBean> homeMatches;
        private String homeName;
        
        public String getAwayLogo() {
            return this.awayLogo;
        }
        
        public List<MatchesBean> getAwayMatches() {
            return this.awayMatches;
        }
        
        public String getAwayName() {
            return this.awayName;
        }
        
        public String getHomeLogo() {
            return this.homeLogo;
        }
        
        public List<MatchesBean> getHomeMatches() {
            return this.homeMatches;
        }
        
        public String getHomeName() {
            return this.homeName;
        }
        
        public void setAwayLogo(String awayLogo) {
            this.awayLogo = awayLogo;
        }
        
        public void setAwayMatches(List<MatchesBean> awayMatches) {
            this.awayMatches = awayMatches;
        }
        
        public void setAwayName(String awayName) {
            this.awayName = awayName;
        }
        
        public void setHomeLogo(String homeLogo) {
            this.homeLogo = homeLogo;
        }
        
        public void setHomeMatches(List<MatchesBean> homeMatches) {
            this.homeMatches = homeMatches;
        }
        
        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }
    }
    
    /**
     * Unlike the recent and future sections, this one has no per-side split or team details, only
     * one list of meetings.
     */
    public static class PastGamesBean {
        
        private List<MatchesBean> matches;
        
        public List<MatchesBean> getMatches() {
            return this.matches;
        }
        
        public void setMatches(List<MatchesBean> matches) {
            this.matches = matches;
        }
        
    }
    
    /**
     * Mirrors RecentGamesBean field for field. Code that handles both has to do so separately,
     * since they share no common type.
     */
    public static class FutureGamesBean {
        private String awayLogo;
        
        private List<MatchesBean> awayMatches;
        private String awayName;
        private String homeLogo;
        private List<MatchesBean> homeMatches;
        private String homeName;
        
        public String getAwayLogo() {
            return this.awayLogo;
        }
        
        public List<MatchesBean> getAwayMatches() {
            return this.awayMatches;
        }
        
        public String getAwayName() {
            return this.awayName;
        }
        
        public String getHomeLogo() {
            return this.homeLogo;
        }
        
        public List<MatchesBean> getHomeMatches() {
            return this.homeMatches;
        }
        
        public String getHomeName() {
            return this.homeName;
        }
        
        public void setAwayLogo(String awayLogo) {
            this.awayLogo = awayLogo;
        }
        
        public void setAwayMatches(List<MatchesBean> awayMatches) {
            this.awayMatches = awayMatches;
        }
        
        public void setAwayName(String awayName) {
            this.awayName = awayName;
        }
        
        public void setHomeLogo(String homeLogo) {
            this.homeLogo = homeLogo;
        }
        
        public void setHomeMatches(List<MatchesBean> homeMatches) {
            this.homeMatches = homeMatches;
        }
        
        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }
    }
    
    /**
     * One match row, shared by all three sections. Besides the private fields with accessors, four
     * public fields are read and written directly.
     */
    public static class MatchesBean {
        private String awayName;
        /**
         * Starts as "-" so a match whose score is never set still has text to show. A setter call
         * with null replaces it with null. homeScore below works the same way.
         */
        private String awayScore = "-";
        private String homeName;
        private String homeScore = "-";
        /**
         * Defaults to 0 when never set.
         */
        private long startTime;
        private String status;
        /**
         * teamLogo, teamName, groupName and type are public fields without getters or setters, so
         * code touches them directly.
         */
        public String teamLogo;
        public String teamName;
        public String groupName;
        public int type;
        
        public String getAwayName() {
            return this.awayName;
        }
        
        public String getAwayScore() {
            return this.awayScore;
        }
        
        public String getHomeName() {
            return this.homeName;
        }
        
        public String getHomeScore() {
            return this.homeScore;
        }
        
        public long getStartTime() {
            return this.startTime;
        }
        
        public String getStatus() {
            return this.status;
        }
        
        public void setAwayName(String awayName) {
            this.awayName = awayName;
        }
        
        public void setAwayScore(String awayScore) {
            this.awayScore = awayScore;
        }
        
        public void setHomeName(String homeName) {
            this.homeName = homeName;
        }
        
        public void setHomeScore(String homeScore) {
            this.homeScore = homeScore;
        }
        
        public void setStartTime(long startTime) {
            this.startTime = startTime;
        }
        
        public void setStatus(String status) {
            this.status = status;
        }
    }
}
