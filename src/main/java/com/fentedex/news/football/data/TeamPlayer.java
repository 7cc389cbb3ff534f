/*
 * Mirrors one role group of a squad response: the group's role plus its players. Age and shirt
 * number stay strings. The nested bean's role is not filled from the response's group;
 * TeamPlayerFragment copies it in when it flattens the groups into one list.
 */
package com.fentedex.news.football.data;

import java.util.List;

/**
 * A team's squad under one role (goalkeepers, defenders, coaches...).
 */
public class TeamPlayer {
    public String role;
    public List<PlayersBean> players;

    public static class PlayersBean {
        /** The role of the group the player is listed under, for the group headers. */
        public String role;
        public String name;
        public String logo;
        public String age;
        public String country;
        public String type;
        public String shirtNumber;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        public String getAge() {
            return age;
        }

        public String getCountry() {
            return country;
        }

        public String getType() {
            return type;
        }

        public String getShirtNumber() {
            return shirtNumber;
        }
    }
}
