/*
 * Holds the line-ups for the two sides of a match, one TeamBean for home and one for away. Each
 * TeamBean carries a formation string and three player lists: absentees, starters and substitutes.
 * Only starters implement LinesupAdapter.Point. Their text coordinates are turned into floats on
 * request, so an adapter can place them without parsing strings itself.
 */
package com.fentedex.news.football.data;

import java.util.List;

import lineup.LinesupAdapter;

public class LinesupBean {
    
    private TeamBean away;
    private TeamBean home;
    
    public TeamBean getAway() {
        return this.away;
    }
    
    public TeamBean getHome() {
        return this.home;
    }
    
    public void setAway(TeamBean away) {
        this.away = away;
    }
    
    public void setHome(TeamBean home) {
        this.home = home;
    }
    
    /**
     * Line-up of one side. Each list may be null if it was never set, and getters return the
     * stored list itself.
     */
    public static class TeamBean {
        
        private List<AbsenceBean> absence;
        
        private String formation;
        
        private List<StartBean> start;
        
        private List<SubBean> sub;
        
        public List<AbsenceBean> getAbsence() {
            return this.absence;
        }
        
        public String getFormation() {
            return this.formation;
        }
        
        public List<StartBean> getStart() {
            return this.start;
        }
        
        public List<SubBean> getSub() {
            return this.sub;
        }
        
        public void setAbsence(List<AbsenceBean> absence) {
            this.absence = absence;
        }
        
        public void setFormation(String formation) {
            this.formation = formation;
        }
        
        public void setStart(List<StartBean> start) {
            this.start = start;
        }
        
        public void setSub(List<SubBean> sub) {
            this.sub = sub;
        }
        
        /**
         * An absent player, with the reason kept as free text alongside name, logo and shirt
         * number.
         */
        public static class AbsenceBean {
            private String logo;
            
            private String name;
            
            private String reason;
            
            private String shirtNumber;
            
            public String getLogo() {
                return this.logo;
            }
            
            public String getName() {
                return this.name;
            }
            
            public String getReason() {
                return this.reason;
            }
            
            public String getShirtNumber() {
                return this.shirtNumber;
            }
            
            public void setLogo(String logo) {
                this.logo = logo;
            }
            
            public void setName(String name) {
                this.name = name;
            }
            
            public void setReason(String reason) {
                this.reason = reason;
            }
            
            public void setShirtNumber(String shirtNumber) {
                this.shirtNumber = shirtNumber;
            }
        }
        
        /**
         * Starting player whose pitch position comes from positionX and positionY. Both stay
         * strings here and are parsed by getX and getY.
         */
        public static class StartBean implements LinesupAdapter.Point {
            
            private String logo;
            
            private String name;
            
            private String position;
            
            private String positionX;
            
            private String positionY;
            
            private String shirtNumber;
            
            public String getLogo() {
                return this.logo;
            }
            
            public String getName() {
                return this.name;
            }
            
            public String getPosition() {
                return this.position;
            }
            
            public String getPositionX() {
                return this.positionX;
            }
            
            public String getPositionY() {
                return this.positionY;
            }
            
            public String getShirtNumber() {
                return this.shirtNumber;
            }
            
            /**
             * Parses positionX again on every call, with nothing cached. Any failure, such as a
             * null value (NullPointerException) or text like "abc" (NumberFormatException), is
             * swallowed and yields 0. For example, "0.35" gives 0.35f, " 12 " gives 12.0f after
             * the trimming that Float.valueOf does, and null gives 0. A bad coordinate therefore
             * cannot be told apart from a real 0.
             */
            @Override
            public float getX() {
                float x = 0;
                try {
                    x = Float.valueOf(this.positionX);
                } catch (Exception ignore) {
                }
                return x;
            }
            
            /**
             * Same rules as getX, applied to positionY.
             */
            @Override
            public float getY() {
                float y = 0;
                try {
                    y = Float.valueOf(this.positionY);
                } catch (Exception ignore) {
                }
                return y;
            }
            
            public void setLogo(String logo) {
                this.logo = logo;
            }
            
            public void setName(String name) {
                this.name = name;
            }
            
            public void setPosition(String position) {
                this.position = position;
            }
            
            public void setPositionX(String positionX) {
                this.positionX = positionX;
            }
            
            public void setPositionY(String positionY) {
                this.positionY = positionY;
            }
            
            public void setShirtNumber(String shirtNumber) {
                this.shirtNumber = shirtNumber;
            }
        }
        
        /**
         * Substitute, with only name, logo and shirt number. It does not implement Point, so it
         * carries no position.
         */
        public static class SubBean {
            private String logo;
            
            private String name;
            
            private String shirtNumber;
            
            public String getLogo() {
                return this.logo;
            }
            
            public String getName() {
                return this.name;
            }
            
            public String getShirtNumber() {
                return this.shirtNumber;
            }
            
            public void setLogo(String logo) {
                this.logo = logo;
            }
            
            public void setName(String name) {
                this.name = name;
            }
            
            public void setShirtNumber(String shirtNumber) {
                this.shirtNumber = shirtNumber;
            }
        }
    }
}
