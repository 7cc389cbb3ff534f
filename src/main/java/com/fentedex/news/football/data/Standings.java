/*
 * Holds one team's row of a standings table, with every value kept as a string, and implements
 * Parcelable so a row can travel inside an Android Parcel. The eight fields are written in one
 * fixed order and read back in that same order by the Parcel constructor.
 */
package com.fentedex.news.football.data;

import android.os.Parcel;
import android.os.Parcelable;

public class Standings implements Parcelable {
    /**
     * Parcelable factory found by the name CREATOR; createFromParcel delegates to the Parcel
     * constructor and newArray returns an array of null slots.
     */
    public static final Creator<Standings> CREATOR = new Creator<Standings>() {

        @Override // android.os.Parcelable.Creator
        public Standings createFromParcel(Parcel parcel) {
            return new Standings(parcel);
        }

        @Override // android.os.Parcelable.Creator
        public Standings[] newArray(int i) {
            return new Standings[i];
        }
    };
    private String followId;
    private String followType;
    private String gD;
    private String pL;
    /**
     * Stored as text, so sorting rows by this field with compareTo compares characters, not
     * numbers: "9" sorts after "10".
     */
    private String pts;
    private String teamId;
    private String teamLogo;
    private String teamName;

    /**
     * Returns 0 because only strings are written, never file descriptors.
     */
    public int describeContents() {
        return 0;
    }

    public Standings() {
    }

    /**
     * Writes the fields in a fixed order, starting with teamId and ending with followType, and
     * ignores the flags argument. The Parcel constructor reads them back in that same order, so
     * both lists must change together.
     */
    public void writeToParcel(Parcel parcel, int i) {
        parcel.writeString(this.teamId);
        parcel.writeString(this.teamName);
        parcel.writeString(this.pL);
        parcel.writeString(this.gD);
        parcel.writeString(this.pts);
        parcel.writeString(this.followId);
        parcel.writeString(this.teamLogo);
        parcel.writeString(this.followType);
    }

    /**
     * Mirrors writeToParcel field for field; every value read back may be null if null was
     * written.
     */
    public Standings(Parcel parcel) {
        this.teamId = parcel.readString();
        this.teamName = parcel.readString();
        this.pL = parcel.readString();
        this.gD = parcel.readString();
        this.pts = parcel.readString();
        this.followId = parcel.readString();
        this.teamLogo = parcel.readString();
        this.followType = parcel.readString();
    }

    public String getFollowId() {
        return this.followId;
    }

    public String getFollowType() {
        return this.followType;
    }

    public String getPts() {
        return this.pts;
    }

    public String getTeamId() {
        return this.teamId;
    }

    public String getTeamLogo() {
        return this.teamLogo;
    }

    public String getTeamName() {
        return this.teamName;
    }

    /**
     * The accessor names getgD, getpL and their setters keep the lower-case letter after "get" and
     * "set", so any name-based mapping has to expect that spelling rather than getGD or getPL.
     */
    public String getgD() {
        return this.gD;
    }

    public String getpL() {
        return this.pL;
    }

    public void setFollowId(String followId) {
        this.followId = followId;
    }

    public void setFollowType(String followType) {
        this.followType = followType;
    }

    public void setPts(String pts) {
        this.pts = pts;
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

    public void setgD(String gD) {
        this.gD = gD;
    }

    public void setpL(String pL) {
        this.pL = pL;
    }
}
