/*
 * Keeps a minute plus, for each side, an event description and three separate player strings, all
 * as independent strings that stay null until set. Nothing here fills it from a Timeline or checks
 * that the fields agree with each other, so any mix of fields may be set for a given minute.
 */
package com.fentedex.news.football.data;

public class TimelineItemData {
    /**
     * The four away fields mirror the four home fields one for one; each side is set on its own,
     * so either side can be left entirely null.
     */
    private String awayEventDesc;
    private String awayPlayerIn;
    private String awayPlayerNormal;
    private String awayPlayerOut;
    private String homeEventDesc;
    private String homePlayerIn;
    private String homePlayerNormal;
    private String homePlayerOut;
    /**
     * Kept as a string, so sorting on it compares text rather than numbers.
     */
    private String minute;

    public String getAwayEventDesc() {
        return this.awayEventDesc;
    }

    public String getAwayPlayerIn() {
        return this.awayPlayerIn;
    }

    public String getAwayPlayerNormal() {
        return this.awayPlayerNormal;
    }

    public String getAwayPlayerOut() {
        return this.awayPlayerOut;
    }

    public String getHomeEventDesc() {
        return this.homeEventDesc;
    }

    public String getHomePlayerIn() {
        return this.homePlayerIn;
    }

    public String getHomePlayerNormal() {
        return this.homePlayerNormal;
    }

    public String getHomePlayerOut() {
        return this.homePlayerOut;
    }

    public String getMinute() {
        return this.minute;
    }

    public void setAwayEventDesc(String awayEventDesc) {
        this.awayEventDesc = awayEventDesc;
    }

    public void setAwayPlayerIn(String awayPlayerIn) {
        this.awayPlayerIn = awayPlayerIn;
    }

    public void setAwayPlayerNormal(String awayPlayerNormal) {
        this.awayPlayerNormal = awayPlayerNormal;
    }

    public void setAwayPlayerOut(String awayPlayerOut) {
        this.awayPlayerOut = awayPlayerOut;
    }

    public void setHomeEventDesc(String homeEventDesc) {
        this.homeEventDesc = homeEventDesc;
    }

    public void setHomePlayerIn(String homePlayerIn) {
        this.homePlayerIn = homePlayerIn;
    }

    public void setHomePlayerNormal(String homePlayerNormal) {
        this.homePlayerNormal = homePlayerNormal;
    }

    public void setHomePlayerOut(String homePlayerOut) {
        this.homePlayerOut = homePlayerOut;
    }

    public void setMinute(String minute) {
        this.minute = minute;
    }
}
