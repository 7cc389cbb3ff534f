/*
 * Describes a competition by name and followId, with a list of its teams. Each Team holds an id,
 * name, logo, followId, follow state and its own competition name. getTeams hands back the stored
 * list itself, so changes made through it show in the Competition. A Team's identity rests only on
 * teamId and followId: equals and hashCode ignore every other field, so flipping the follow state
 * or renaming a team leaves its place in sets and maps unchanged.
 */
package com.fentedex.news.data;

import java.util.List;

public class Competition {

    private String competitionName;
    private String followId;
    private List<Team> teams;

    public String getCompetitionName() {
        return competitionName;
    }

    public String getFollowId() {
        return followId;
    }

    public List<Team> getTeams() {
        return teams;
    }

    public void setCompetitionName(String competitionName) {
        this.competitionName = competitionName;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public void setTeams(List<Team> teams) {
        this.teams = teams;
    }

    public static class Team {

        private String teamId;
        private String teamName;
        private String teamLogo;
        private String followId;
        private boolean isFollowed;

        private String competitionName;


        /**
         * Matches on teamId and followId alone, null-safely, so two teams with both ids null are
         * equal whatever their names or follow state.
         */
        @Override
        public boolean equals(Object o) {
            if (this == o) return true;
            if (o == null || getClass() != o.getClass()) return false;

            Team team = (Team) o;

            if (teamId != null ? !teamId.equals(team.teamId) : team.teamId != null) return false;
            return followId != null ? followId.equals(team.followId) : team.followId == null;
        }

        /**
         * Hashes the same two ids as equals, with null as 0, so setIsFollowed or setTeamName never
         * moves a team to another hash bucket.
         */
        @Override
        public int hashCode() {
            int result = teamId != null ? teamId.hashCode() : 0;
            result = 31 * result + (followId != null ? followId.hashCode() : 0);
            return result;
        }

        public String getCompetitionName() {
            return competitionName;
        }

        public String getFollowId() {
            return followId;
        }

        public String getTeamId() {
            return teamId;
        }

        public String getTeamLogo() {
            return teamLogo;
        }

        public String getTeamName() {
            return teamName;
        }

        public boolean isIsFollowed() {
            return isFollowed;
        }

        public void setCompetitionName(String competitionName) {
            this.competitionName = competitionName;
        }

        public void setFollowId(String followId) {
            this.followId = followId;
        }

        public void setIsFollowed(boolean isFollowed) {
            this.isFollowed = isFollowed;
        }

        public void setTeamId(String teamId) {
            this.teamId = teamId;
        }

        public void setTeamLogo(String teamLogo) {
            this.teamLogo = teamLogo;
        }

        public void setTeamName(String teamName) {
            this.teamName = teamName;
        }
    }
}
